// Stand-in of the Getui push SDK's PushManager: a local client id, and messages a run delivers itself.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * As the real SDK does, it starts the app's push service, then starts the registered
 * GTIntentService with the device's client id. The id is made once and kept. There is no push
 * server: {@link #deliver} is what a message reaching the device would do.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> intentService;
    private int messages;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> service) {
        context.startService(new Intent(context, service));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        context.startService(new Intent(context, service).putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context)));
    }

    private String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("igexin_standin", Context.MODE_PRIVATE);
        String cid = sp.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    /** Stand-in only: a transmitted message with this payload reaches the device. */
    public void deliver(Context context, String payload) {
        if (intentService == null) {
            return;
        }
        messages++;
        context.startService(new Intent(context, intentService)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context))
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, "msg-" + messages)
                .putExtra(GTIntentService.EXTRA_TASK_ID, "task-" + messages)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8)));
    }
}
