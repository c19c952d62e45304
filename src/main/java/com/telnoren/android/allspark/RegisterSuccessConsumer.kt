/*
 * Routes each parsed RegisterResponse to one of two RegisterCallback methods according to its
 * errCode.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.RegisterCallback
import com.telnoren.android.allspark.net.response.RegisterResponse
import io.reactivex.functions.Consumer

/**
 * 注册成功回调
 * 1、包含请求成功、但是服务端返回非成功
 * 2、包含请求成功，服务端返回成功
 */
internal class RegisterSuccessConsumer(
    private val registerCallback: RegisterCallback
) : Consumer<RegisterResponse> {

    override fun accept(it: RegisterResponse) {
        // Only errCode 0 counts as success; any other value, for example 1001, goes to
        // onFailure(1001, errMsg).
        if (it.errCode == 0) {
            registerCallback.onSuccess(it)
        } else {
            registerCallback.onFailure(it.errCode, it.errMsg)
        }
    }
}
