/*
 * Runs the main screen: a four-page view pager driven by a bottom navigation bar, plus a publish
 * shade whose buttons route to the publishing screens. On creation it starts push and the IM
 * connection, checks for updates and requests the newbie missions, showing a dialog when they are
 * unfinished. EventBus subscriptions are registered in onCreate and removed in onDestroy, and they
 * let other screens force a logout or jump to the order or relationship page. Each page switch
 * retints the status bar, and clean() tears down push data, the IM connection and notifications on
 * destroy or exit.
 */
package com.telnoren.campus

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.annotation.ColorInt
import android.support.v4.app.Fragment
import android.view.View
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tianpeng.client.tina.Tina
import com.tianpeng.client.tina.TinaException
import com.tianpeng.client.tina.callback.TinaSingleCallBack
import com.telnoren.campus.acount.activity.login.LoginActivity
import com.telnoren.campus.acount.dialog.NewbieTaskDialog
import com.telnoren.campus.adapter.ViewPagerAdapter
import com.telnoren.campus.community.getNewbieMission.GetNewbieMissionGet
import com.telnoren.campus.campus_dynamic.IndexDynamicFragment
import com.telnoren.campus.fragment.IndexMineFragment
import com.telnoren.campus.fragment.IndexOrderReceiveFragment
import com.telnoren.campus.fragment.IndexRelationshipFragment
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.event.LogoutEvent
import com.telnoren.campus.framework.event.SkipType
import com.telnoren.campus.framework.event.im.IMEventFactory
import com.telnoren.campus.framework.event.push.PushEventFactory
import com.telnoren.campus.framework.user.User
import com.telnoren.campus.im.manager.IMManager
import com.telnoren.campus.push.Push
import com.telnoren.campus.relationship.event.MainPageChangeEvent
import com.telnoren.campus.view.inter.OnItemClickListener
import com.telnoren.campus.view.inter.OnPublishShadeClickListener

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.toast

@Route(path = "/main/index")
class MainActivity : ActivityDelegate() {

    /**
     * Set by the first back press and cleared by a two-second timer; true means the next back
     * press exits.
     */
    private var clock: Boolean = false
    private var dialogOpen:Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only devices reporting the vivo or OPPO manufacturer get a forced fullscreen window.
        if (Build.MANUFACTURER == "vivo" || Build.MANUFACTURER == "OPPO") {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        Push.initPush(application)
        MainActivity@ changeStatusBarColor(Color.WHITE,true)

        PushEventFactory.postInitPush()
        IMEventFactory.postConnectionEvent()

        checkUpdate()
        showSchoolDialog()
        // The @Subscribe handlers below receive events only between this call and the unregister
        // in onDestroy.
        EventBus.getDefault().register(this)

        val fragments = arrayListOf<Fragment>(
            IndexDynamicFragment(),
            IndexOrderReceiveFragment(),
            IndexRelationshipFragment(),
            IndexMineFragment()
        )
        // Page order fixes the indices used elsewhere: 0 dynamic, 1 order receive, 2 relationship,
        // 3 mine.
        activity_main_view_pager.adapter = ViewPagerAdapter(supportFragmentManager, fragments)
        activity_main_view_pager.setCurrentItem(0, true)
        // A limit equal to the page count (4) keeps every fragment alive, so switching tabs does
        // not rebuild pages.
        activity_main_view_pager.offscreenPageLimit = fragments.size
        // 设置Dialog点击事件
        activity_main_bottom_shade_view.onPublishShadeClickListener = object : OnPublishShadeClickListener {
            override fun onDynamicClick() {
                ARouter.getInstance().build("/publish/dynamic").navigation()
            }

            override fun onDemandClick() {
                ARouter.getInstance().build("/hybrid/send_demand").navigation()
            }
        }
        //设置底部菜单点击事件
        activity_main_bottom_navigation_bar.onItemClickListener = object : OnItemClickListener {

            // The centre button toggles the publish shade, which onBackPressed also hides.
            override fun onCenterClick() {
                if(activity_main_bottom_shade_view.isShown)
                    activity_main_bottom_shade_view.visibility = View.GONE
                else activity_main_bottom_shade_view.visibility = View.VISIBLE
            }

            override fun onItemClick(position: Int) {
                activity_main_view_pager.currentItem = position
                // Page 0 gets a white bar with dark icons, and pages 1 to 3 get the primary colour
                // with light icons; any other position changes nothing.
                when(position){
                    0 -> changeStatusBarColor(Color.WHITE,true)
                    1,2,3 -> changeStatusBarColor(resources.getColor(R.color.lib_campus_framework_colorPrimary),false)
                }
            }
        }

    }
    /**
     * The colour needs API 21 and the dark-icon flag needs API 23, and each part is skipped below
     * its level. Assigning systemUiVisibility replaces every other UI flag on the decor view, so
     * passing false clears them all.
     */
    private fun changeStatusBarColor(@ColorInt color:Int,windowLightStatusBarIcon:Boolean){
        // 修改状态栏颜色及图标明暗
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.statusBarColor = color
        }
        val window = window
        val decor = window.decorView
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            decor.systemUiVisibility = if(windowLightStatusBarIcon) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
        }
    }
    /**
     * Requests the current user's newbie missions and shows NewbieTaskDialog only when allFinished
     * is 0, while failures are ignored. The !! calls throw if no user info or user id is loaded.
     */
    private fun showSchoolDialog(){
        dialogOpen = true
        val getMission = GetNewbieMissionGet.Request()
        getMission.userId = User.getInstance().userInfo!!.userId!!.toInt()
        Tina.build().call(getMission).callBack(object : TinaSingleCallBack<GetNewbieMissionGet>{
            override fun onSuccess(response: GetNewbieMissionGet) {
                val data = response.data
                if(data.allFinished==0){
                    NewbieTaskDialog(this@MainActivity,data).show()
                }
            }

            override fun onFail(exception: TinaException) {}
        }).request()

    }
    /**
     * Undoes the onCreate registration, then runs the same teardown as the exit path in
     * onBackPressed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        clean()
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(logoutEvent: LogoutEvent?) {
        // Any non-null LogoutEvent opens LoginActivity with NEW_TASK and CLEAR_TOP set and
        // finishes this screen.
        if (logoutEvent != null) {
            val intent = intentFor<LoginActivity>()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    @Subscribe
    fun onEvent(skipType: SkipType) {
        // Only ORDER_RECEIVE acts, and other values are ignored. If page 1 is already showing,
        // nothing happens. Otherwise the bar, pager and status bar are switched together, because
        // this path bypasses onItemClick.
        when (skipType){
            SkipType.ORDER_RECEIVE ->{
                if(1 != activity_main_view_pager.currentItem){
                    activity_main_bottom_navigation_bar.setChecked(1)
                    activity_main_view_pager.currentItem = 1
                    changeStatusBarColor(resources.getColor(R.color.lib_campus_framework_colorPrimary),false)
                }
            }
            else ->{}
        }
    }

    @Subscribe
    fun onEvent(pageChange: MainPageChangeEvent) {
        // Same pattern as the order jump, for the relationship page at index 2.
        if(2 != activity_main_view_pager.currentItem){
            activity_main_bottom_navigation_bar.setChecked(2)
            activity_main_view_pager.currentItem = 2
            changeStatusBarColor(resources.getColor(R.color.lib_campus_framework_colorPrimary),false)


        }
    }

    /**
     * Back first closes the publish shade if it is showing. Otherwise exiting needs two presses
     * within about two seconds: the first shows a toast and sets clock, and the second cleans up
     * and ends the process with System.exit(0).
     */
    override fun onBackPressed() {
        if (activity_main_bottom_shade_view.isShown) {
            activity_main_bottom_shade_view.visibility = View.GONE
        } else {
            if (!clock) {
                clock = true
                toast("再按一次退出")
                // Runs 2000 ms with 1000 ms ticks, and only onFinish acts, by resetting clock. For
                // example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s just show
                // the toast again.
                object : CountDownTimer(2000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        cancel()
                        clock = false
                    }
                }.start()
            } else {
                clean()
                super.onBackPressed()
                System.exit(0)
            }
        }
    }

    /**
     * Shared teardown for onDestroy and the exit path: clears push data, disconnects IM and
     * cancels all of this app's notifications.
     */
    private fun clean() {
        PushEventFactory.cleanPushData()
        IMManager.getInstance().disConnection()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }


}
