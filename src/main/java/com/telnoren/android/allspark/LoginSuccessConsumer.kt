/*
 * Routes a parsed login reply by its errCode. A code of 0 goes to loginCallback.onSuccess, while
 * any other code, for example 1001, goes to onFailure together with the full response.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.LoginCallback
import com.telnoren.android.allspark.net.response.LoginResponse

import io.reactivex.functions.Consumer

internal
class LoginSuccessConsumer constructor(private val loginCallback: LoginCallback):
                            Consumer<LoginResponse> {

    /**
     * A callback to the request that was carried out
     */
    override fun accept(it: LoginResponse) {
        if (it.errCode == 0) {
            loginCallback.onSuccess(it)
        } else {
            loginCallback.onFailure(it.errCode, it)
        }
    }
}
