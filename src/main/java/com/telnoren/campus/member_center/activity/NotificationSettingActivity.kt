/*
 * Shows three switches for dynamic, private-letter and system notifications and keeps each one in
 * step with a boolean stored through SPUtils, which is built with the current user's id. onCreate
 * reads all three flags once and sets each switch to the inverse. It then attaches listeners that
 * write the inverse back on every toggle and show a toast. Nothing is cached in fields, so the
 * stored preferences are the only record of the choice.
 */
package com.telnoren.campus.member_center.activity

import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.sp.SPUtils
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.member_center.R
import org.jetbrains.anko.toast

@Route(path = "/mine/notification")
class NotificationSettingActivity: ActivityDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_member_center_activity_notification_setting)
        findViewById<ToolbarView>(R.id.lib_campus_member_center_tool_bar).setTitle("通知提醒设置")

        // Stored flags mean "notification disabled", so each switch shows the inverse
        val systemNotification = SPUtils(this, User.getInstance().userInfo?.userId).getBoolean("system_notification", false)
        val dynamicNotification = SPUtils(this, User.getInstance().userInfo?.userId).getBoolean("dynamic_notification", false)
        val friendNotification = SPUtils(this, User.getInstance().userInfo?.userId).getBoolean("friend_notification", false)

        val dynamicSwitch = findViewById<SwitchCompat>(R.id.lib_campus_member_center_dynamic_switch)
        // With no stored value, the default false shows the switch as on. For example, turning it
        // off stores true under dynamic_notification.
        dynamicSwitch.isChecked = !dynamicNotification
        // The listener is attached only after isChecked is set, so setting the initial state
        // neither writes back nor shows a toast.
        dynamicSwitch.setOnCheckedChangeListener { _, checked ->
            SPUtils(this, User.getInstance().userInfo?.userId).putBoolean("dynamic_notification", !checked)
            if (checked) {
                toast("打开动态通知")
            } else {
                toast("关闭动态通知")
            }
        }

        val letterSwitch = findViewById<SwitchCompat>(R.id.lib_campus_member_center_letter_switch)
        // The private-letter switch reads and writes the friend_notification key.
        letterSwitch.isChecked = !friendNotification
        letterSwitch.setOnCheckedChangeListener { _, checked ->
            SPUtils(this, User.getInstance().userInfo?.userId).putBoolean("friend_notification", !checked)
            if (checked) {
                toast("打开私信通知")
            } else {
                toast("关闭私信通知")
            }
        }

        val systemSwitch = findViewById<SwitchCompat>(R.id.lib_campus_member_center_system_switch)
        systemSwitch.isChecked = !systemNotification
        systemSwitch.setOnCheckedChangeListener { _, checked ->
            SPUtils(this, User.getInstance().userInfo?.userId).putBoolean("system_notification", !checked)
            if (checked) {
                toast("打开系统通知")
            } else {
                toast("关闭系统通知")
            }
        }
    }
}
