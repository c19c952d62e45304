/*
 * Turns any avatar-stream error into an IllegalStateException whose message is the full stack
 * trace text, and hands it to ModifyCallback.onException.
 */
package com.telnoren.android.allspark

import android.util.Log
import com.telnoren.android.allspark.net.callback.ModifyCallback
import io.reactivex.functions.Consumer

internal class AuditAvatarErrorConsumer(private val modifyCallback: ModifyCallback) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        modifyCallback.onException(IllegalStateException(Log.getStackTraceString(it)))
    }

}
