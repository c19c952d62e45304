// Stand-in for the pay-counter SDK's screen container: opens a bundle's screen with its arguments.
package com.telnoren.finance.counter.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ZbjContainer {
    private static final ZbjContainer instance = new ZbjContainer();

    public static ZbjContainer getInstance() {
        return instance;
    }

    public void goBundle(Context context, String name, Bundle bundle) {
        Intent intent = new Intent(context, ZbjBundleManager.getBundle(name)).putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void goBundle(Context context, String name, Bundle bundle, int requestCode) {
        ((Activity) context).startActivityForResult(
                new Intent(context, ZbjBundleManager.getBundle(name)).putExtras(bundle), requestCode);
    }
}
