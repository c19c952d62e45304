// Stand-in for Anko's sdk25 coroutines onClick (org.jetbrains.anko.sdk25.coroutines), as a plain click listener.
package org.jetbrains.anko.sdk25.coroutines

import android.view.View

/** Sets [handler] as this view's click listener; it runs on the main thread with the clicked view. */
fun View.onClick(handler: (v: View?) -> Unit) {
    // The handler cannot suspend and runs directly; Anko's version launches it in a coroutine.
    setOnClickListener { v -> handler(v) }
}
