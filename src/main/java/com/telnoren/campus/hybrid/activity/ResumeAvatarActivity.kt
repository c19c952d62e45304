/*
 * Shows the current resume photo with Picasso and lets the user pick a picture. It uploads the
 * file with CloudStorage and, on success, sends the returned key as the new face url. Only after
 * the server accepts it is the local file shown and ReloadResumeEvent posted. A failed upload or
 * save therefore leaves the old photo and only shows a toast. The progress view is shown from the
 * upload's start to its end.
 */
package com.telnoren.campus.hybrid.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.pandora.Pandora
import com.squareup.picasso.Picasso
import com.tianpeng.client.tina.Tina
import com.tianpeng.client.tina.TinaException
import com.tianpeng.client.tina.callback.TinaSingleCallBack
import com.telnoren.android.cloud_storage.CloudStorage
import com.telnoren.android.cloud_storage.UpCallback
import com.telnoren.campus.community.updateZcUserFace.UpdateZcUserFacePut
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.event.ReloadResumeEvent
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.framework.view.inner.OnToolbarItemClickListener
import com.telnoren.campus.hybrid.R
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.toast
import java.io.File

/**
 * Reached through "/mine/resume_avatar" from the resume page, with its photo in "avatarUrl". A
 * picked picture is uploaded, saved with PUT /community/updateZcUserFace, shown, and the resume
 * page is told to reload (ReloadResumeEvent).
 */
@Route(path = "/mine/resume_avatar")
class ResumeAvatarActivity : ActivityDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_hybrid_activity_resume_avatar)
        val toolbar = findViewById<ToolbarView>(R.id.lib_campus_hybrid_activity_resume_avatar_toolbar)
        toolbar.setTitle("简历照片")
        // Replaces the toolbar's default back handling with a plain finish.
        toolbar.setNavigationViewClickListener(object : OnToolbarItemClickListener {
            override fun onClick() {
                finish()
            }
        })
        val avatarUrl = intent.getStringExtra("avatarUrl")
        // With no photo passed in, the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Picasso.with(this).load(avatarUrl).into(findViewById<ImageView>(R.id.lib_campus_hybrid_activity_resume_avatar_view))
        }
        findViewById<View>(R.id.lib_campus_hybrid_activity_resume_avatar_change).setOnClickListener {
            // Only the first returned path is used, and an empty result does nothing.
            Pandora.open(this, 1) { paths ->
                if (paths.isNotEmpty()) {
                    upload(paths[0])
                }
            }
        }
    }

    private fun upload(path: String) {
        val progress = findViewById<View>(R.id.lib_campus_hybrid_activity_resume_avatar_progress)
        CloudStorage().up(path, object : UpCallback() {
            override fun onStart() {
                progress.visibility = View.VISIBLE
            }

            override fun onSuccess(host: String, key: String) {
                // Only the storage key, not the host, is sent as the face url.
                saveFace(key, path)
            }

            override fun onFail(httpCode: Int, error: String) {
                toast("上传照片失败，请稍后再试")
            }

            override fun onException(e: Exception) {
                toast("上传照片失败，请稍后再试")
            }

            override fun onEnd() {
                // The progress view is hidden only here; saveFace shows no progress of its own.
                progress.visibility = View.GONE
            }
        })
    }

    private fun saveFace(key: String, path: String) {
        Tina.build().call(UpdateZcUserFacePut.Request().apply { faceUrl = key })
                .callBack(object : TinaSingleCallBack<UpdateZcUserFacePut> {
                    override fun onSuccess(result: UpdateZcUserFacePut?) {
                        // Shows the local file instead of the uploaded one, so the new photo
                        // appears without downloading it again.
                        Picasso.with(this@ResumeAvatarActivity).load(File(path))
                                .into(findViewById<ImageView>(R.id.lib_campus_hybrid_activity_resume_avatar_view))
                        // The resume page listens for this event and reloads to pick up the new
                        // face url.
                        EventBus.getDefault().post(ReloadResumeEvent())
                    }

                    override fun onFail(e: TinaException?) {
                        // A failed save uses the same message as a failed upload.
                        toast("上传照片失败，请稍后再试")
                    }
                }).request()
    }
}
