/*
 * Hosts one resume-related web page inside a native screen with a title bar, a back arrow, a
 * configurable right-hand button and a load progress bar. onCreate reads the link and title
 * extras, sets up the bar from the title, loads the page under campusSecureHost and reports load
 * progress through a callback. Afterwards the page drives the bar through setTitle, and picker
 * results come back through onActivityResult as JavaScript calls. On the preview title, the right
 * button instead snapshots the page into an image and shows a short-lived result dialog.
 */
package com.telnoren.campus.hybrid.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.hybrid_web.HybridInfoCallback
import com.android.hydra.hybrid_web.HybridWebView
import com.telnoren.campus.community.listAllZcMajor.ChildAllData
import com.telnoren.campus.community.listZcCampusInfo.CampusInfoData
import com.telnoren.campus.framework.HybridActivityDelegate
import com.telnoren.campus.framework.util.SearchTextUtils
import com.telnoren.campus.hybrid.R
import com.telnoren.campus.hybrid.view.ResumeInfoHybridView

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.json.JSONObject

import utils.ImgUtils
import com.telnoren.campus.framework.campusSecureHost

/**
 * Reached through the router path above; the caller is expected to pass "link" and optionally
 * "title" extras.
 */
@Route(path = "/hybrid/personal_info")
class ResumeInfoActivity : HybridActivityDelegate() {

    /**
     * Hands the delegate the same ResumeInfoHybridView that every other method looks up by this
     * id.
     */
    override fun getWebView(): HybridWebView? {
        return findViewById<ResumeInfoHybridView>(R.id.lib_campus_hybrid_personal_info_activity_hybrid_view)
    }
    /**
     * Created while the activity is constructed, so posted runnables run on the main thread's
     * looper.
     */
    private val handler = object : Handler() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_personal_info)
        val url: String? = intent.extras.getString("link")
        val title: String? = intent.extras.getString("title")
        if (title != null) {
            (findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_title)).setText(title)
        }


        //右侧按钮
        val right = findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_right)
        // Default right-button action forwards the tap to the page's onRightClick handler; the
        // preview branch below replaces this listener.
        right.onClick {
            findViewById<ResumeInfoHybridView>(R.id.lib_campus_hybrid_personal_info_activity_hybrid_view).invokeJavaScript("onRightClick")

        }
        val navigation = this.findViewById<ImageView>(R.id.lib_campus_hybrid_personal_info_activity_navigation)
        navigation.onClick {
            onBackPressed()
        }
        // The title picks the right button's mode: the first two titles hide it, the third labels
        // it for editing, the preview title turns it into export, and any other title labels it
        // for saving.
        if (title != null) {
            when (title) {
                "八戒认证实习经历" -> {
                    val right = findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_right)
                    right.visibility = View.GONE
                }
                "添加/编辑经历" -> {
                    val right = findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_right)
                    right.visibility = View.GONE
                }
                "工作/实习经历" -> {
                    val right = findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_right)
                    right.setText("编辑")
                }
                "简历预览" -> {
                    val right = findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_right)
                    right.setText("导出")
                    // Setting a new click listener here replaces the JavaScript forwarder set
                    // above, so on the preview screen the page is never told of right-button taps.
                    findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_right).setOnClickListener {
                        val isAllGranted: Boolean = checkPermissionAllGranted(
                                arrayOf<String>(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                        )

                        val dialog = Dialog(this, R.style.lib_campus_hybrid_dialog)
                        var mView = LayoutInflater.from(this).inflate(R.layout.lib_campus_hybrid_activity_exported, null)
                        val text = mView.findViewById<TextView>(R.id.exported_text)
                        val image = mView.findViewById<ImageView>(R.id.exported_image)
                        // Export needs both storage permissions; if either is missing, the dialog
                        // shows the permission message without capturing anything.
                        if (isAllGranted) {
                            val mBitmap = captureWebView(findViewById(R.id.lib_campus_hybrid_personal_info_activity_hybrid_view))

                            // The success text and icon are set only when saving reports true;
                            // otherwise the dialog keeps whatever the inflated layout shows by
                            // default.
                            if (ImgUtils.saveImageToGallery(this, mBitmap)) {
                                text.setText("图片已导出")
                                image.setImageResource(R.drawable.exported)
                            }
                        } else {
                            text.setText("请检查相关权限")
                            image.setImageResource(R.drawable.no_exported)
                        }

                        dialog.setContentView(mView)
                        dialog.setCancelable(true)
                        dialog.show()
                        // close the export dialog after three seconds
                        object : Thread() {
                            // Sleeps on a separate thread for 3000 ms, so the dialog stays up
                            // about three seconds unless the user cancels it first.
                            override fun run() {
                                super.run()
                                sleep(3000)
                                dialog.dismiss()
                            }
                        }.start()
                    }
                }
                else -> {
                    val right = findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_right)
                    right.setText("保存")
                }
            }
        }
        if(url != null){
            val fullUrl = campusSecureHost+url
            // The page loads only when the joined URL still parses to the same host as
            // campusSecureHost; a link that changes the authority part is logged but not loaded.
            if (Uri.parse(fullUrl).host == Uri.parse(campusSecureHost).host) {
                findViewById<ResumeInfoHybridView>(R.id.lib_campus_hybrid_personal_info_activity_hybrid_view).loadUrl(fullUrl)
            }
            Log.i("tag", fullUrl)
        }
        findViewById<ResumeInfoHybridView>(R.id.lib_campus_hybrid_personal_info_activity_hybrid_view).setCallback(object : HybridInfoCallback() {
            override fun onProgress(newProgress: Int) {
                super.onProgress(newProgress)
                // At 100 the bar is hidden; any other value shows it and moves it to that
                // progress.
                if ((newProgress == 100)) {
                    this@ResumeInfoActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_personal_info_activity_progress).setVisibility(View.INVISIBLE)
                } else {
                    this@ResumeInfoActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_personal_info_activity_progress).setVisibility(View.VISIBLE)
                    this@ResumeInfoActivity.findViewById<ProgressBar>(R.id.lib_campus_hybrid_personal_info_activity_progress).setProgress(newProgress)
                }
            }
        })
    }


    /**
     * Updates the title bar from a JSON string such as {"title":"A","rightText":"B"}: the title
     * becomes A and the right button becomes visible with text B. Bad JSON, a missing title or a
     * non-string value throws inside the try and is swallowed, so nothing changes.
     */
    fun setTitle(json: String?) {
        try {
            val jsonObject = JSONObject(json)
            val title = jsonObject["title"] as String
            Log.d("title", title)
            // rightText is read only when SearchTextUtils.sunday reports the key text in the raw
            // string; otherwise it is empty, which hides the button.
            val rightText = if (SearchTextUtils.sunday(json, "rightText")) jsonObject["rightText"] as String else ""
            Log.d("rightText", rightText)
            // View changes are posted to handler so they run on the main thread whichever thread
            // calls setTitle.
            handler.post(object : Runnable {
                override fun run() {
                    (this@ResumeInfoActivity.findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_title)).setText(title)
                    if (!TextUtils.isEmpty(rightText)) {
                        // Re-shows a button hidden in onCreate, so a page can bring it back even
                        // for titles that start with it gone.
                        if (this@ResumeInfoActivity.findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_right).getVisibility() == View.GONE) {
                            this@ResumeInfoActivity.findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_right).setVisibility(View.VISIBLE)
                        }
                        (this@ResumeInfoActivity.findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_right)).setText(rightText)
                    } else {
                        this@ResumeInfoActivity.findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_right).setVisibility(View.GONE)
                    }
                }
            })
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        val title = findViewById<TextView>(R.id.lib_campus_hybrid_personal_info_activity_title)
        // Reloads the page each time the screen returns to the foreground, but only while the
        // title bar shows the first hidden-button title.
        if( title.text == "八戒认证实习经历"){
            findViewById<ResumeInfoHybridView>(R.id.lib_campus_hybrid_personal_info_activity_hybrid_view).reload()
        }

    }

    /**
     * Result codes 100, 101 and 102 carry a city, a school and a major back to the page; a
     * cancelled result or any other code sends nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    // A missing intent, extras or key sends an empty string rather than skipping
                    // the call.
                    val city: String = data?.extras?.getString("city") ?: ""
                    findViewById<ResumeInfoHybridView>(R.id.lib_campus_hybrid_personal_info_activity_hybrid_view).invokeJavaScript("onSelectCityBack",city,null)

                }
                101 -> {
                    // A missing school object or name falls back to an empty string; the major
                    // branch below follows the same rule.
                    val educationCampus: CampusInfoData? = data?.extras?.getSerializable("school") as CampusInfoData?
                    findViewById<ResumeInfoHybridView>(R.id.lib_campus_hybrid_personal_info_activity_hybrid_view).invokeJavaScript("onSelectSchoolBack",educationCampus?.campusName?:"")
                }
                102 -> {
                    val educationPro: ChildAllData? = data?.extras?.getSerializable("profession") as ChildAllData?

                    findViewById<ResumeInfoHybridView>(R.id.lib_campus_hybrid_personal_info_activity_hybrid_view).invokeJavaScript("onSelectMajorBack",educationPro?.majorName?:"")
                }
            }
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    private fun checkPermissionAllGranted(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Draws the page's full recorded picture, not just the visible area, into an ARGB_8888 bitmap
     * at 4 bytes per pixel, so a 1080×5000 picture needs about 21.6 MB. Bitmap.createBitmap throws
     * if the picture's width or height is zero.
     */
    private fun captureWebView(webView: ResumeInfoHybridView): Bitmap {
        val snapShot: Picture = webView.capturePicture()
        val bmp: Bitmap = Bitmap.createBitmap(snapShot.width, snapShot.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        snapShot.draw(canvas)
        return bmp
    }

}
