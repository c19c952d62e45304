/*
 * Picker callbacks; Pandora.answer delivers at most one of them per open.
 */
package com.android.hydra.pandora

/** Answer of the picture picker. */
interface OnHookListener {
    /** The file paths of the chosen pictures. */
    fun onHook(paths: List<String>)

    fun onError(e: Throwable)

    fun onCancel()
}
