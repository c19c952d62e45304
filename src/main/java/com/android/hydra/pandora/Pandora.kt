/*
 * Entry to the picker. open stores the listener and starts DisplayActivity with the limit; the
 * picker answers through answer, which hands the listener over once.
 */
package com.android.hydra.pandora

import android.app.Activity
import android.content.Intent
import com.android.hydra.pandora.display.DisplayActivity

/** Opens the picture picker; at most maxCount pictures are chosen. */
object Pandora {

    /** The answer of the picker that is open; the picker clears it when it answers. */
    internal var listener: OnHookListener? = null

    @JvmStatic
    fun open(activity: Activity, maxCount: Int, block: (List<String>) -> Unit) {
        // Errors and cancels are dropped here; only a done reaches block.
        open(activity, maxCount, object : OnHookListener {
            override fun onHook(paths: List<String>) = block(paths)

            override fun onError(e: Throwable) {
            }

            override fun onCancel() {
            }
        })
    }

    @JvmStatic
    fun open(activity: Activity, maxCount: Int, listener: OnHookListener) {
        // Replaces any listener still waiting, so a second open leaves the first without an
        // answer.
        this.listener = listener
        activity.startActivity(Intent(activity, DisplayActivity::class.java).putExtra("maxCount", maxCount))
    }

    internal fun answer(block: (OnHookListener) -> Unit) {
        val listener = this.listener ?: return
        // Cleared before calling, so a later answer from the same picker finds null and does
        // nothing.
        this.listener = null
        block(listener)
    }
}
