/*
 * Hosts the resume-management web page in a ResumeManagerHybridView and connects it to native
 * screens. onCreate loads the page, registers with EventBus, and wires both the toolbar back
 * button and a progress bar to the view. Results from picker screens arrive in onActivityResult
 * and are passed into the page as JavaScript calls. A ReloadResumeEvent, or a return to the screen
 * after it was stopped, reloads the page. Back presses go first to the page's onLeftClick handler,
 * then to web history, and only then finish the activity.
 */
package com.telnoren.campus.hybrid.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.android.hydra.hybrid_web.HybridWebView
import com.tendcloud.tenddata.TCAgent
import com.telnoren.campus.community.listAllZcMajor.ChildAllData
import com.telnoren.campus.community.listZcCampusInfo.CampusInfoData
import com.telnoren.campus.framework.HybridActivityDelegate
import com.telnoren.campus.framework.event.ReloadResumeEvent
import com.telnoren.campus.framework.event.SkipType
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.framework.view.inner.OnToolbarItemClickListener
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.ResumeManagerHybridView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.telnoren.campus.framework.campusHost

/**
 * Registered with ARouter under /hybrid/resume_index, so other modules can open this screen by
 * path.
 */
@Route(path = "/hybrid/resume_index")
class ResumeManageHybridActivity : HybridActivityDelegate() {

    /**
     * The lookup by id works only after setContentView has run in onCreate; earlier, findViewById
     * yields null and the non-null return type makes the call throw.
     */
    override fun getWebView(): HybridWebView {
        return findViewById<ResumeManagerHybridView>(R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view)
    }

    /**
     * Stays true until the first onStop, so onResume reloads only after the activity was fully
     * hidden, not on the first show, where onCreate's loadUrl already loads the page.
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_resume_manager)
        findViewById<ResumeManagerHybridView>(R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view).loadUrl("$campusHost/resume")
        // Paired with unregister in onDestroy, so onEvent can receive ReloadResumeEvent for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this)
        (findViewById<ToolbarView>(R.id.lib_campus_hybrid_activity_resume_manager_toolbar)).setTitle("简历管理")
        (findViewById<ToolbarView>(R.id.lib_campus_hybrid_activity_resume_manager_toolbar)).setNavigationViewClickListener(object : OnToolbarItemClickListener {
            override fun onClick() {
                // Sends the toolbar arrow through the same page-first back handling as the
                // hardware back key.
                this@ResumeManageHybridActivity.onBackPressed()
            }
        })
        findViewById<ResumeManagerHybridView>(R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view).setCallback(object : HybridInfoCallback() {
            override fun onProgress(newProgress: Int) {
                super.onProgress(newProgress)
                // Example: a value of 40 shows the bar at 40, and 100 hides it until a later load
                // reports less.
                if (newProgress == 100) {
                    findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_resume_manager_progress).visibility = View.GONE
                } else {
                    findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_resume_manager_progress).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.lib_campus_hybrid_activity_resume_manager_progress).progress = newProgress
                }
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks send nothing to the page. Each request code maps to one extra
        // and one page callback, and missing data or a missing extra still calls the page, with an
        // empty string.
        if (android.app.Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                100 -> {
                    var city = ""
                    if (data != null) {
                        city = data.extras?.getString("city") ?: ""
                    }
                    findViewById<ResumeManagerHybridView>(R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view).invokeJavaScript("onSelectCityBack", city, null)
                }
                101 -> {
                    var school: CampusInfoData? = null
                    if (data != null) {
                        school = data.extras?.getSerializable("school") as CampusInfoData?
                    }
                    // Only the campus name is passed into the page, not the whole CampusInfoData.
                    findViewById<ResumeManagerHybridView>(R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view).invokeJavaScript("onSelectSchoolBack", school?.campusName ?: "")
                }
                102 -> {
                    var profession: ChildAllData? = null
                    if (data != null) {
                        profession = data.extras?.getSerializable("profession") as ChildAllData?
                    }
                    findViewById<ResumeManagerHybridView>(R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view).invokeJavaScript("onSelectMajorBack", profession?.majorName ?: "")
                }
            }
        }
    }

    /**
     * Under EventBus's default thread mode this runs on the thread that posted the event, and it
     * reloads the current page.
     */
    @Subscribe
    fun onEvent(event: ReloadResumeEvent) {
        findViewById<ResumeManagerHybridView>(R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view).reload()
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, "我的-简历管理")
    }

    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            findViewById<ResumeManagerHybridView>(R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view).reload()
        }
        // Paired with onPageEnd in onPause, so each visible span is reported under the same page
        // name.
        TCAgent.onPageStart(this, "我的-简历管理")
    }

    override fun onStop() {
        super.onStop()
        isFirst = false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onBackPressed() {
        // The page answers "true" when it has handled the back action itself
        findViewById<ResumeManagerHybridView>(R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view).invokeJavaScript("onLeftClick") { value ->
            if (value != "true") {
                // Reached only when the page did not answer true: the view steps back through web
                // history first and leaves the screen only from its first entry.
                if (findViewById<ResumeManagerHybridView>(R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view).canGoBack()) {
                    findViewById<ResumeManagerHybridView>(R.id.lib_campus_hybrid_activity_resume_manager_hybrid_view).goBack()
                } else {
                    finish()
                }
            }
        }
    }
    /**
     * Created while the activity is constructed on the main thread, so posted work runs on the
     * main looper.
     */
    private val handler = Handler()

    fun toOrderReceive() {
        // The post runs on a later loop pass, so finish() is requested before the ORDER_RECEIVE
        // event is delivered.
        handler.post {
            EventBus.getDefault().post(SkipType.ORDER_RECEIVE)
        }
        finish()
    }

}
