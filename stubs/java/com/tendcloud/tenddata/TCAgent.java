// Stand-in for TalkingData's TCAgent analytics entry point: sends nothing, only keeps what it is given.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TCAgent {

    private static Context context;
    private static String accountId;
    private static TDAccount.AccountType accountType;
    private static String accountName;
    private static final List<String> records = new ArrayList<>();

    private TCAgent() {
    }

    public static synchronized void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
        records.add("init");
    }

    public static synchronized void onPageStart(Context ctx, String pageName) {
        records.add("pageStart:" + pageName);
    }

    public static synchronized void onPageEnd(Context ctx, String pageName) {
        records.add("pageEnd:" + pageName);
    }

    public static synchronized void onLogin(String id, TDAccount.AccountType type, String name) {
        accountId = id;
        accountType = type;
        accountName = name;
        records.add("login:" + id);
    }

    // Read-back for checks; not part of the analytics calls.

    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized String getAccountId() {
        return accountId;
    }

    public static synchronized TDAccount.AccountType getAccountType() {
        return accountType;
    }

    public static synchronized String getAccountName() {
        return accountName;
    }

    /** The calls received so far, oldest first, as "init", "pageStart:NAME", "pageEnd:NAME", "login:ID". */
    public static synchronized List<String> getRecords() {
        return Collections.unmodifiableList(new ArrayList<>(records));
    }
}
