package com.telnoren.campus.framework.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.telnoren.campus.framework.utils.Utils

/**
 * 统一拦截登陆
 */
@Interceptor(priority = 1)
@Deprecated("app强登录，已废弃")
class LoginInterceptor : IInterceptor {

    /**
     * Set in init. The login check in process reads it.
     */
    private var context: Context? = null

    /**
     * The operation of this interceptor.
     *
     * @param postcard meta
     * @param callback cb
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        val path = postcard?.path
        // Only paths mapped to true need login. A null or unlisted path goes straight to
        // onContinue.
        if (true == arrayMap[path]) {
            val isLogin = Utils.getInstance(context?.applicationContext!!).login()
            if (!isLogin) {
                // Interrupt first so the original route stops, then open LOGIN. The return keeps
                // onContinue from also being called.
                callback?.onInterrupt(null)
                ARouter.getInstance().build(LOGIN).navigation()
                return
            }
        }
        callback?.onContinue(postcard)
    }

    /**
     * Do your init work in this method, it well be call when processor has been load.
     *
     * @param context ctx
     */
    override fun init(context: Context?) {
        this.context = context
    }
}
