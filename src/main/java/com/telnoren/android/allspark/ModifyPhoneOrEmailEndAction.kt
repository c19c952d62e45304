/*
 * Reports the end of a phone-or-email modify request by passing the current epoch time in
 * milliseconds to ModifyCallback.onEnd.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.ModifyCallback

import io.reactivex.functions.Action

internal class ModifyPhoneOrEmailEndAction(private val modifyCallback: ModifyCallback) : Action {
    override fun run() {
        modifyCallback.onEnd(System.currentTimeMillis())
    }
}
