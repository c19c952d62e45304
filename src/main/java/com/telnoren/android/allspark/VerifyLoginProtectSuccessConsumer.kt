/*
 * Routes each LoginResponse from the login protection check to LoginCallback according to its
 * errCode.
 */
package com.telnoren.android.allspark

import com.telnoren.android.allspark.net.callback.LoginCallback
import com.telnoren.android.allspark.net.response.LoginResponse
import io.reactivex.functions.Consumer

internal class VerifyLoginProtectSuccessConsumer(
    private val loginCallback: LoginCallback
) : Consumer<LoginResponse> {

    override fun accept(it: LoginResponse) {
        // Unlike the other success consumers, a nonzero errCode passes the whole LoginResponse to
        // onFailure rather than only errMsg.
        if (it.errCode == 0) {
            loginCallback.onSuccess(it)
        } else {
            loginCallback.onFailure(it.errCode, it)
        }
    }
}
