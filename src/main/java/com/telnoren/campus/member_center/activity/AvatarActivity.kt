/*
 * Shows the user's current avatar and lets them replace it with an image picked from the device. A
 * toolbar menu tap opens the picker, and the first chosen path goes to uploadAvatar. uploadAvatar
 * sends the file to cloud storage and shows a progress bar while that runs. On success, saveAvatar
 * records the new path with the server, redraws the image from host plus path, and posts
 * RefreshAvatarEvent so other screens can update. Every failure along the way is reported only
 * with a toast.
 */
package com.telnoren.campus.member_center.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.hydra.pandora.Pandora
import com.squareup.picasso.Picasso
import com.tianpeng.client.tina.Tina
import com.tianpeng.client.tina.TinaException
import com.tianpeng.client.tina.callback.TinaSingleCallBack
import com.telnoren.android.cloud_storage.CloudStorage
import com.telnoren.android.cloud_storage.UpCallback
import com.telnoren.campus.community.saveZcUserAvatar.SaveZcUserAvatarGet
import com.telnoren.campus.community.saveZcUserAvatar.SaveZcUserAvatarPost
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.event.RefreshAvatarEvent
import com.telnoren.campus.framework.util.SearchTextUtils
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.framework.view.inner.OnToolbarItemClickListener
import com.telnoren.campus.member_center.R
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.toast

/**
 * Registered with ARouter under this path, so other modules open the screen by the path string
 * instead of by class.
 */
@Route(path = "/mine/avatar")
class AvatarActivity : ActivityDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_member_center_activity_avatar)
        findViewById<ToolbarView>(R.id.lib_campus_member_center_tool_bar).setTitle("个人头像")
        findViewById<ToolbarView>(R.id.lib_campus_member_center_tool_bar)
                .setMenuIcon(R.mipmap.lib_campus_member_center_more_icon, object : OnToolbarItemClickListener {
                    override fun onClick() {
                        // The picker returns a list of paths, and only the first is used. An empty
                        // list, such as when the picker is cancelled, does nothing.
                        Pandora.open(this@AvatarActivity, 1, { uriList ->
                            if (uriList.isNotEmpty()) {
                                // If SearchTextUtils.sunday reports a match for ".gif" in the
                                // chosen path, the user gets a toast and the upload is skipped.
                                if (SearchTextUtils.sunday(uriList[0], ".gif")) {
                                    toast("头像不支持GIF图片")
                                } else {
                                    uploadAvatar(uriList[0])
                                }
                            }
                        })
                    }
                })
        // The current avatar URL comes from the "AVATAR" intent extra and may be missing.
        var path = intent.getStringExtra("AVATAR")
        if (TextUtils.isEmpty(path)) {
            // A missing or empty extra is replaced with a fixed non-empty path, because Picasso
            // rejects an empty path string. When that path fails to load, error() shows the
            // default avatar icon.
            path = "xx"
        }
        Picasso.with(this).load(path).error(R.mipmap.lib_campus_framework_avatar_default_icon)
                .config(Bitmap.Config.RGB_565).into(findViewById<ImageView>(R.id.lib_campus_member_center_avatar_view))
    }

    /**
     * An empty path stops here with a toast, before any upload begins. Otherwise the upload
     * callbacks decide what happens next: success hands host and path to saveAvatar, and failure
     * or exception shows a toast.
     */
    fun uploadAvatar(path: String) {
        if (TextUtils.isEmpty(path)) {
            toast("选择图片失败")
            return
        }
        CloudStorage().up(path, object : UpCallback() {
            // onStart shows the progress bar and onEnd hides it again, so it stays visible for the
            // whole upload, including uploads that fail.
            override fun onStart() {
                super.onStart()
                findViewById<ProgressBar>(R.id.lib_campus_member_center_avatar_progress_bar)
                        .visibility = View.VISIBLE
            }

            override fun onSuccess(host: String, path: String) {
                saveAvatar(host, path)
            }

            override fun onFail(httpCode: Int, error: String) {
                toast("上传头像失败，请稍后再试")
            }

            override fun onException(e: Exception) {
                toast("上传头像失败，请稍后再试")
            }

            override fun onEnd() {
                super.onEnd()
                findViewById<ProgressBar>(R.id.lib_campus_member_center_avatar_progress_bar)
                        .visibility = View.GONE
            }
        })
    }

    /**
     * The server stores only the relative path. Host and path are joined only for display and for
     * the event, so host "H/" and path "p.jpg" become "H/p.jpg". They are joined with no
     * separator, so the host must end in one.
     */
    private fun saveAvatar(host: String, path: String) {
        if (TextUtils.isEmpty(path)) {
            toast("上传头像失败，请稍后再试")
            return
        }
        Tina.build().call(SaveZcUserAvatarPost.Request().apply { avatarUrl = path })
                .callBack(object : TinaSingleCallBack<SaveZcUserAvatarPost> {
                    override fun onSuccess(result: SaveZcUserAvatarPost?) {
                        // The image view is updated only after the server confirms the save. A
                        // failed save leaves the old avatar on screen even though the file was
                        // uploaded.
                        Picasso.with(this@AvatarActivity)
                                .load(host + path)
                                .config(Bitmap.Config.RGB_565)
                                .into(findViewById<ImageView>(R.id.lib_campus_member_center_avatar_view))
                        // Listeners receive the full joined URL, not the relative path that was
                        // stored.
                        EventBus.getDefault().post(RefreshAvatarEvent(host + path))
                    }

                    override fun onFail(e: TinaException?) {
                        toast("上传头像失败，请稍后再试")
                    }
                }).request()
    }

    /**
     * Asks the server for the avatar with type 4 and loads the returned data into the image view.
     * When the result or its data is null, a fixed fallback path is loaded instead.
     */
    private fun obtainAvatar() {
        Tina.build()
                .call(SaveZcUserAvatarGet.Request().apply { type = 4 })
                .callBack(object : TinaSingleCallBack<SaveZcUserAvatarGet> {
                    override fun onSuccess(result: SaveZcUserAvatarGet?) {
                        val path = result?.data ?: "xxx"
                        Picasso.with(this@AvatarActivity)
                                .load(path)
                                .config(Bitmap.Config.RGB_565)
                                .into(findViewById<ImageView>(R.id.lib_campus_member_center_avatar_view))
                    }

                    // A failed request is ignored, and whatever image is already shown stays in
                    // place.
                    override fun onFail(e: TinaException?) {
                    }
                }).request()
    }
}
