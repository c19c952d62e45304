// Stand-in for TalkingData's TDAccount: only the account type passed to TCAgent.onLogin.
package com.tendcloud.tenddata;

public final class TDAccount {

    private TDAccount() {
    }

    public enum AccountType {
        ANONYMOUS,
        REGISTERED
    }
}
