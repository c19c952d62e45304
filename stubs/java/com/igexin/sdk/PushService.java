// Stand-in of the Getui push SDK's core service (com.igexin.sdk.PushService): the local stand-in needs no work here.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The app names a subclass in PushManager.initialize; it only has to exist as a service. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
