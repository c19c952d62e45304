/*
 * When run, reports the current time in milliseconds to modifyCallback.onEnd, marking the end of a
 * password change request.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.ModifyCallback

import io.reactivex.functions.Action

internal
class ModifyPasswordCompleteAction constructor(private val modifyCallback: ModifyCallback):Action {

    /**
     * End of callback
     */
    override fun run() {
        modifyCallback.onEnd(System.currentTimeMillis())
    }
}
