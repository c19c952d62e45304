/*
 * Binds the settings rows from SettingActivity into a RecyclerView and picks each tap's action
 * from the row position. Rows 0, 1, 3 and 4 navigate through ARouter, and row 5 starts a share.
 * Row 2 asks for confirmation before deleteDir walks the external cache directory and deletes its
 * files. The adapter then rewrites that row's content and refreshes it, so the list passed in must
 * be mutable maps in this order.
 */
package com.telnoren.campus.member_center.activity.adapter

import android.content.Context
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.telnoren.campus.framework.share.Share
import com.telnoren.campus.member_center.R
import java.io.File

class SettingActivityAdapter(val context: Context, val arrayList: List<Map<String, String>>) : RecyclerView.Adapter<SettingActivityAdapter.Holder>() {
    override fun onBindViewHolder(holder: Holder?, position: Int) {
        holder?.nameTextView?.text = arrayList[position]["title"]
        holder?.messageTextView?.text = arrayList[position]["content"]
        holder?.itemView?.setOnClickListener {
            // Positions are tied to the list order built in SettingActivity, so reordering or
            // inserting rows there changes which action a row runs.
            when (position) {
                0 -> {
                    ARouter.getInstance().build("/mine/notification").navigation()
                }
                1 -> {
                    ARouter.getInstance().build("/account/changePassword").navigation()
                }
                2 -> {
                    val dialog = AlertDialog.Builder(context)
                            .setMessage("确定清除缓存？")
                            .setNegativeButton("取消", { _, _ -> })
                            .setPositiveButton("确定", { _, _ ->
                                try {
                                    // Any exception while clearing is caught and printed, and the
                                    // cache row is still reset to 0.00 B afterwards.
                                    val externalCacheDir = context.externalCacheDir
                                    // Clears the external cache dir. Files are deleted, but
                                    // the directories themselves are left in place.
                                    deleteDir(externalCacheDir.path)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                (arrayList[2] as MutableMap<String, String>)["content"] = "0.00 B"
                                // The cast above succeeds because SettingActivity builds the rows
                                // with mutableMapOf. notifyItemChanged(2) rebinds only that row to
                                // show the new text.
                                notifyItemChanged(2)
                            })
                            .create()
                    dialog.show()
                }
                3 -> {
                    // Rows 3 and 4 open the same route and differ only in the TYPE extra, 1 or 2.
                    ARouter.getInstance().build("/hybrid/about_us").withInt("TYPE", 1).navigation()
                }
                4 -> {
                    ARouter.getInstance().build("/hybrid/about_us").withInt("TYPE", 2).navigation()
                }
                5 -> {
                    Share.doShareDownload(context)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.lib_campus_member_center_adapter_setting_activity, parent, false))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView = itemView.findViewById<TextView>(R.id.lib_campus_member_center_adapter_setting_activity_name_view)
        val messageTextView = itemView.findViewById<TextView>(R.id.lib_campus_member_center_adapter_setting_activity_content_view)
    }

    /**
     * Follows the same walk as SettingActivity.recursion: subdirectories are descended into and
     * other entries are deleted one at a time. An exception on one entry is printed without
     * stopping the loop.
     */
    internal fun deleteDir(dir: String) {
        val file = File(dir).list()
        for (i in file.indices) {
            if (File(dir + "/" + file[i]).exists() && File(dir + "/" + file[i]).isDirectory) {
                deleteDir(dir + "/" + file[i])
            } else {
                try {
                    File(dir + "/" + file[i]).delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
