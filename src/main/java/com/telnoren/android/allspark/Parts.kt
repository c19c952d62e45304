/*
 * The values come in fours per account operation, always in the same order: the part that runs the
 * call, then the success, error and completion parts. Each val's type is inferred as a function
 * type from its constructor, so changing a constructor's parameters changes that val's type and
 * every call through it. Being internal, the values are visible only inside this module.
 */
package com.telnoren.android.allspark

/*
 * The names Allspark calls its parts by: each is the constructor of the class that does that part.
 */

internal val codeBitmapCallback = ::CodeBitmapCallback
/**
 * The code-bitmap group starts from a Callback class, where the other groups start from a
 * Subscriber or Observable class.
 */
internal val codeBitmapOnNext = ::CodeBitmapSuccessConsumer
internal val codeBitmapOnError = ::CodeBitmapErrorConsumer
internal val codeBitmapOnComplete = ::CodeBitmapCompleteAction

/**
 * Each call through one of these names builds a fresh object, and nothing here keeps one; two
 * logins get two LoginSuccessConsumer instances.
 */
internal val loginSubscriber = ::LoginObservable
internal val loginOnNext = ::LoginSuccessConsumer
internal val loginOnError = ::LoginErrorConsumer
internal val loginOnComplete = ::LoginCompleteAction

internal val quickLoginSubscriber = ::QuickLoginObservable
internal val quickLoginOnNext = ::QuickLoginSuccessConsumer
internal val quickLoginOnError = ::QuickLoginErrorConsumer
/**
 * A name need not match its class: quickLoginOnComplete builds a QuickLoginEndAction.
 */
internal val quickLoginOnComplete = ::QuickLoginEndAction

internal val sendMessageSecurityCodeSubscriber = ::SendMessageSecurityCodeSubscriber
internal val sendMessageSecurityCodeOnNext = ::SendMessageSecurityCodeSuccessConsumer
internal val sendMessageSecurityCodeOnError = ::SendMessageSecurityCodeErrorConsumer
internal val sendMessageSecurityCodeOnComplete = ::SendMessageSecurityCodeEndAction

internal val verifySecurityCodeSubscriber = ::VerifySecurityCodeSubscriber
internal val verifySecurityCodeOnNext = ::VerifySecurityCodeSuccessConsumer
internal val verifySecurityCodeOnError = ::VerifySecurityCodeErrorConsumer
internal val verifySecurityCodeOnComplete = ::VerifySecurityCodeCompleteAction

internal val verifyLoginProtectSubscriber = ::VerifyLoginProtectSubscriber
internal val verifyLoginProtectOnNext = ::VerifyLoginProtectSuccessConsumer
internal val verifyLoginProtectOnError = ::VerifyLoginProtectErrorConsumer
internal val verifyLoginProtectOnComplete = ::VerifyLoginProtectEndAction

internal val checkRegisterSubscriber = ::CheckRegisterSubscriber
internal val checkRegisterOnNext = ::CheckRegisterSuccessConsumer
internal val checkRegisterOnError = ::CheckRegisterErrorConsumer
internal val checkRegisterOnComplete = ::CheckRegisterCompleteAction

internal val registerSubscriber = ::RegisterObservable
internal val registerOnNext = ::RegisterSuccessConsumer
internal val registerOnError = ::RegisterErrorConsumer
internal val registerOnComplete = ::RegisterEndAction

internal val modifyPasswordSubscriber = ::ModifyPasswordObservable
internal val modifyPasswordOnNext = ::ModifyPasswordSuccessConsumer
internal val modifyPasswordOnError = ::ModifyPasswordErrorConsumer
internal val modifyPasswordOnComplete = ::ModifyPasswordCompleteAction

internal val sendVerifyCodeSubscriber = ::SendVerifyCodeSubscriber
internal val sendVerifyCodeOnNext = ::SendVerifyCodeSuccessConsumer
internal val sendVerifyCodeOnError = ::SendVerifyCodeErrorConsumer
internal val sendVerifyCodeOnComplete = ::SendVerifyCodeEndAction

internal val checkVerifyCodeSubscriber = ::CheckVerifyCodeSubscriber
internal val checkVerifyCodeOnNext = ::CheckVerifyCodeSuccessConsumer
internal val checkVerifyCodeOnError = ::CheckVerifyCodeErrorConsumer
internal val checkVerifyCodeOnComplete = ::CheckVerifyCodeCompleteAction

internal val modifyPhoneOrEmailSubscriber = ::ModifyPhoneOrEmailObservable
internal val modifyPhoneOrEmailOnNext = ::ModifyPhoneOrEmailSuccessConsumer
internal val modifyPhoneOrEmailOnError = ::ModifyPhoneOrEmailErrorConsumer
internal val modifyPhoneOrEmailOnComplete = ::ModifyPhoneOrEmailEndAction

internal val findBackPasswordSubscriber = ::FindBackPasswordSubscriber
internal val findBackPasswordOnNext = ::FindBackPasswordSuccessConsumer
internal val findBackPasswordOnError = ::FindBackPasswordErrorConsumer
internal val findBackPasswordOnComplete = ::FindBackPasswordCompleteAction

internal val logoutSubscriber = ::LogoutObservable
internal val logoutOnNext = ::LogoutSuccessConsumer
internal val logoutOnError = ::LogoutErrorConsumer
internal val logoutOnComplete = ::LogoutCompleteAction

internal val quickRegisterSubscriber = ::QuickRegisterObservable
internal val quickRegisterOnNext = ::QuickRegisterSuccessConsumer
internal val quickRegisterOnError = ::QuickRegisterErrorConsumer
internal val quickRegisterOnComplete = ::QuickRegisterEndAction

internal val modifyUserNameSubscriber = ::ModifyUserNameObservable
internal val modifyUserNameOnNext = ::ModifyUserNameSuccessConsumer
internal val modifyUserNameOnError = ::ModifyUserNameErrorConsumer
internal val modifyUserNameOnComplete = ::ModifyUserNameEndAction

internal val auditAvatarSubscriber = ::AuditAvatarSubscriber
internal val auditAvatarOnNext = ::AuditAvatarSuccessConsumer
internal val auditAvatarOnError = ::AuditAvatarErrorConsumer
internal val auditAvatarOnComplete = ::AuditAvatarCompleteAction
