/*
 * Receives the string result of a JavaScript call; it may be null.
 */
package com.android.hydra.hybrid_web

interface OnJsResultCallback {
    fun onCallback(value: String?)
}
