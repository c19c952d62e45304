package com.telnoren.android.allspark

/**
 * 登录
 */
const val LOGIN = "/openapi/login"

/**
 * 一键登录
 */
const val QUICK_LOGIN = "/openapi/quicklogin"

/**
 * 登出
 */
const val LOGOUT = "/openapi/logout"

/**
 * 注册信息可用性校验
 */
const val CHECK_REGISTER = "/openapi/checkregister"

/**
 * 注册
 */
const val REGISTER = "/openapi/register"

/**
 * 一键注册
 */
const val QUICK_REGISTER = "/openapi/quickregister"

/**
 * 验证码获取地址
 */
const val CAPTCHA = "/login/verify?seed="

/**
 * 验证手机号或邮箱
 */
const val VERIFY_PHONE_OR_EMAIL = "/openapi/checkuserattr"

/**
 * 修改手机号或邮箱
 */
const val MODIFY_PHONE_OR_EMAIL = "/openapi/setuserinfo"

/**
 * 修改账号信息
 */
const val MODIFY_USERNAME = "/openapi/modifybrandname"

/**
 * 修改密码
 */
const val PASSWORD_MODIFY = "/openapi/modifypassword"

/**
 * 找回密码
 */
const val PASSWORD_FIND_BACK = "/openapi/retrievepassword"

/**
 * 修改头像
 */
const val AUDIT_AVATAR = "/openapi/modifyavatar"

/**
 *  短信验证码校验
 */
const val MESSAGE_VERIFY = "/openapi/retrieveverify"

/**
 *  修改密码/修改安全令牌短信验证码
 */
const val MESSAGE_MODIFY = "/openapi/modifyprotectsend"

/**
 * 安全令牌认证
 */
const val LOGIN_PROTECT_VERIFY = "/openapi/securelogin"

/**
 *注册短信验证码
 */
const val MESSAGE_REGISTER = "/openapi/registersend"

/**
 * 发送邮箱或手机验证码
 */
const val SEND_PHONE_OR_EMAIL = "/openapi/sendauthcode"

/**
 * 快速登录短信验证码
 */
const val MESSAGE_QUICK_LOGIN = "/openapi/quicksend"

/**
 * 找回密码短信验证码
 */
const val MESSAGE_FIND_BACK = "/openapi/retrievesend"

/**
 * 登录安全令牌验证短信验证码
 */
const val MESSAGE_LOGIN_PROTECT = "/openapi/securesend"

/**
 * 快速注册短信验证码
 */
const val MESSAGE_QUICK_REGISTER = "/openapi/quickregistersend"
