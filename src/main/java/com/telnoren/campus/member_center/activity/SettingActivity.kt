/*
 * Builds the settings screen: six title/content rows handed to SettingActivityAdapter, plus a
 * logout button behind a confirmation dialog. Only the cache row has content. It is filled at
 * creation with the size of externalCacheDir, which calculatorCache gets by walking the tree
 * through recursion and adding into the size field. Row order matters because the adapter chooses
 * each row's action by its position alone.
 */
package com.telnoren.campus.member_center.activity

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.format.Formatter
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.telnoren.campus.framework.ActivityDelegate
import com.telnoren.campus.framework.event.LogoutEvent
import com.telnoren.campus.framework.event.im.IMEventFactory
import com.telnoren.campus.framework.utils.Utils
import com.telnoren.campus.framework.view.ToolbarView
import com.telnoren.campus.member_center.R
import com.telnoren.campus.member_center.activity.adapter.SettingActivityAdapter
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileInputStream

@Route(path = "/mine/setting")
class SettingActivity: ActivityDelegate() {

    /**
     * Running byte total that recursion adds to and nothing resets, so it holds the right value
     * only because calculatorCache runs once, from onCreate.
     */
    private var size: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_campus_member_center_activity_setting)
        findViewById<ToolbarView>(R.id.lib_campus_member_center_tool_bar).setTitle("设置")

        // The maps are mutable because the adapter later overwrites the cache row's content in
        // place after clearing.
        val arrayList: MutableList<MutableMap<String, String>> = mutableListOf(mutableMapOf("title" to "通知提醒设置", "content" to ""), mutableMapOf("title" to "修改密码", "content" to ""), mutableMapOf("title" to "清除缓存", "content" to formatSize(calculatorCache())), mutableMapOf("title" to "联系我们", "content" to ""), mutableMapOf("title" to "关于", "content" to ""), mutableMapOf("title" to "分享APP", "content" to ""))
        val recyclerView = findViewById<RecyclerView>(R.id.lib_campus_member_center_activity_setting_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = SettingActivityAdapter(this, arrayList)
        findViewById<Button>(R.id.lib_campus_member_center_activity_setting_logout_button).setOnClickListener {
            val dialog = AlertDialog.Builder(this)
                    .setMessage("确定注销登录？")
                    .setNegativeButton("取消", { _, _ -> })
                    .setPositiveButton("确定", { _, _ ->
                        Utils.getInstance(this).logout()
                        IMEventFactory.postLogoutEvent()
                        EventBus.getDefault().post(LogoutEvent(null))
                        finish()
                    })
                    .create()
            dialog.show()
        }

    }

    private fun formatSize(size: Long): String {
        return Formatter.formatFileSize(this, size)
    }

    /**
     * Walks externalCacheDir, the same directory the adapter clears.
     */
    private fun calculatorCache(): Long {
        // With no external cache directory, the current total is returned, which is 0 on the first
        // call.
        val dir = externalCacheDir ?: return size
        if (dir.exists()) {
            if (dir.isDirectory) {
                val dirPath = dir.absolutePath
                recursion(dirPath)
            }
        }   
        return size
    }

    /**
     * Depth-first walk: subdirectories are entered, and every other entry adds its
     * FileInputStream.available() count to size. An entry that throws while opening is skipped
     * after its stack trace is printed, and the walk continues.
     */
    private fun recursion(dir: String) {
        val file = File(dir).list()
        for (i in file.indices) {
            if (File(dir + "/" + file[i]).exists() && File(dir + "/" + file[i]).isDirectory) {
                recursion(dir + "/" + file[i])
            } else {
                try {
                    this.size += FileInputStream(File(dir + "/" + file[i])).use { it.available() }.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
