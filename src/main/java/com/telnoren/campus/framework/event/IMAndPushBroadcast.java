package com.telnoren.campus.framework.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.telnoren.campus.framework.AppDelegate;
import com.telnoren.campus.framework.sp.PushProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread-count listeners of push (type 1) and IM (type 6). While any is registered, the push
 * broadcast {@link PushProvider#BROADCAST_ACTION_NOTICE} reaches them as type 1 with the sum of
 * the push counts.
 */
public class IMAndPushBroadcast {

    public interface IUnreadCountListener {
        void onUnreadCountOnMainThread(int type, int count);
    }

    private static final List<IUnreadCountListener> listeners = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static BroadcastReceiver receiver = null;

    public static synchronized void addListener(IUnreadCountListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    post(1, new PushProvider(context).getAllCount());
                }
            };
            AppDelegate.Companion.getContext().registerReceiver(receiver, new IntentFilter(PushProvider.BROADCAST_ACTION_NOTICE));
        }
    }

    public static synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public static synchronized void cleanListener() {
        listeners.clear();
        if (receiver != null) {
            AppDelegate.Companion.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /** Tells every listener the count of this type, on the main thread. */
    public static void post(final int type, final int count) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    post(type, count);
                }
            });
            return;
        }
        List<IUnreadCountListener> copy;
        synchronized (IMAndPushBroadcast.class) {
            copy = new ArrayList<>(listeners);
        }
        for (IUnreadCountListener listener : copy) {
            listener.onUnreadCountOnMainThread(type, count);
        }
    }
}
