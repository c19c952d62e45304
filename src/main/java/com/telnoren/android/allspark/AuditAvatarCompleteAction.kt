/*
 * Run as the completion action, it passes the current epoch milliseconds to ModifyCallback.onEnd.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.ModifyCallback
import io.reactivex.functions.Action

internal class AuditAvatarCompleteAction(private val modifyCallback: ModifyCallback) : Action {

    override fun run() {
        modifyCallback.onEnd(System.currentTimeMillis())
    }

}
