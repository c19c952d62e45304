/*
 * Security-code kinds; sendMessageSecurityCodeBody sends the constant's name, so renaming one
 * changes the value sent.
 */
package com.telnoren.android.allspark.net.enums

/**
 * The business case a security code is sent for; each has its own path in Allspark.
 */
enum class SendSecurityCodeType {
    Register, Modify, FindBack, QuickRegister, QuickLogin, Protect
}
