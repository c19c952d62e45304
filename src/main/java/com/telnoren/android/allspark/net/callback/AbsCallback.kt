/*
 * Base class for the request callbacks, with start, end and exception hooks that do nothing unless
 * a subclass overrides them.
 */
package com.telnoren.android.allspark.net.callback

/**
 * 此接口为回调接口，意味着需要对应的接口实现方法进行对应的业务逻辑，有利于app 快速扩展业务逻辑.
 *
 */

abstract class AbsCallback {
    open fun onStart(timestamp: Long) {}
    open fun onEnd(timestamp: Long) {}
    open fun onException(e: Exception) {}
}
