/*
 * Full-screen pager that steps through a list of image strings, starting at a given index, and can
 * save the current image. open() packs the index and the list into intent extras. onCreate reads
 * them back, builds one PupilFragment per entry with that entry as its "data" argument, and hands
 * the fragments to the pager adapter. The position field holds the page currently shown and is
 * shared by the page listener, the save button and the permission callback. Saving asks for
 * storage permission if needed, then queues a DownloadManager request into a DCIM subfolder and
 * shows a toast with that folder.
 */
package com.android.hydra.chest.pupil

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.android.hydra.chest.R
import org.jetbrains.anko.toast
import org.jetbrains.anko.internals.AnkoInternals

class PupilActivity : AppCompatActivity() {

    /**
     * Request code that onRequestPermissionsResult matches before it downloads.
     */
    private val _permissionCode = 1000
    /**
     * Subfolder under DCIM, used both for the download destination and for the path shown in the
     * toast.
     */
    private val subName = "acme"
    private var position = 0
    private lateinit var dataList: Array<String>

    companion object {
        // Kotlin default arguments do not produce Java overloads without @JvmOverloads, so Java
        // callers must pass all three arguments; the list is turned into an array because it goes
        // into the Bundle as a String array.
        @JvmStatic
        fun open(context: Context, position: Int = 0, dataList: List<String>) {
            val intent = AnkoInternals.createIntent(context, PupilActivity::class.java, emptyArray())
            context.startActivity(
                intent.putExtras(
                    Bundle().apply {
                        putInt("position", position)
                        putStringArray("dataList", dataList.toTypedArray())
                    }
                )
            )
        }

        @JvmStatic
        fun open(context: Context, data: String) {
            // Wraps the single entry in a one-element list, so position takes its default of 0.
            open(context = context, dataList = mutableListOf(data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_chest_activity_pupil)

        val bundle = intent.extras
        val position = bundle.getInt("position")
        // The indicator is 1-based: position 2 shows "3".
        findViewById<TextView>(R.id.lib_chest_activity_pupil_current_indicator)
                .text = "${position + 1}"
        this.position = position

        val dataList = bundle.getStringArray("dataList")
        findViewById<TextView>(R.id.lib_chest_activity_pupil_total_indicator)
                .text = "${dataList.size}"
        this.dataList = dataList
        // Valid indexes run from 0 to size minus 1; with 3 entries, position 3 throws.
        if(this.position >= this.dataList.size)
            throw IndexOutOfBoundsException("当前 position 长度不能大于 dataList 的长度！！")

        val vp = findViewById<ViewPager>(R.id.lib_chest_activity_pupil_view_pager)
        // All fragments are created up front, one per entry, each holding its string under "data",
        // which PupilFragment passes to Glide.
        vp.adapter = PupilViewPagerAdapter(
                fm = supportFragmentManager,
                arrayList = dataList.map { PupilFragment.getInstance().apply {
                    arguments = Bundle().apply {
                        putString("data", it)
                    }
                } }
        )
        vp.setCurrentItem(this.position, true)
        findViewById<ImageView>(R.id.lib_chest_activity_pupil_save_button)
                .visibility =
                if(dataList[this.position].startsWith("http://", true) ||
                dataList[this.position].startsWith("https://", true))
        View.VISIBLE
        else View.INVISIBLE
        // This listener is added after setCurrentItem, so the starting page never reaches it. The
        // save button visibility for the starting page is set just above.
        vp.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Stores the index so the save handler and the permission callback download the
                // page shown at that moment.
                this@PupilActivity.position = position
                findViewById<TextView>(R.id.lib_chest_activity_pupil_current_indicator)
                        .text = "${position + 1}"
                findViewById<ImageView>(R.id.lib_chest_activity_pupil_save_button)
                        .visibility =
                        if(dataList[position].startsWith("http://", true) ||
                        dataList[position].startsWith("https://", true))
                View.VISIBLE
                else View.INVISIBLE
            }
        })

        findViewById<ImageView>(R.id.lib_chest_activity_pupil_save_button)
                .setOnClickListener {
                    val permissionStr = Manifest.permission.WRITE_EXTERNAL_STORAGE
                    // Without the permission, the download waits for onRequestPermissionsResult;
                    // if it is already granted, the download starts at once.
                    if(ContextCompat.checkSelfPermission(applicationContext, permissionStr) !=
                            PackageManager.PERMISSION_GRANTED) {
                        if(!ActivityCompat.shouldShowRequestPermissionRationale(this@PupilActivity, permissionStr)) {
                            requestPermissions(arrayOf(permissionStr), _permissionCode)
                        } else {
                            requestPermissions(arrayOf(permissionStr), _permissionCode)
                        }
                    } else {
                        downloadPicture(dataList[this@PupilActivity.position])
                    }
                }

        findViewById<ImageView>(R.id.lib_chest_activity_pupil_navigation_view)
                .setOnClickListener {
                    finish()
                }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == _permissionCode) {
            // Empty result arrays are skipped, and only the first entry is checked because the
            // request names only one permission.
            if(permissions.isNotEmpty() && grantResults.isNotEmpty() &&
                    Manifest.permission.WRITE_EXTERNAL_STORAGE == permissions[0]) {
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadPicture(dataList[position])
                } else application.toast("请允许使用存储器的权限")
            }
        }
    }

    private fun downloadPicture(url: String) {
        // The first extension found anywhere in the URL wins, in the order jpg, jpeg, png, gif,
        // with jpg as the default; "a.jpeg" gives jpeg because it does not contain ".jpg", while
        // "x.png?v=.jpg" gives jpg.
        val mimeType = "image/" +
                if (url.contains(".jpg", true)) "jpg"
                else if (url.contains(".jpeg", true)) "jpeg"
                else if (url.contains(".png", true)) "png"
                else if (url.contains(".gif", true)) "gif"
                else "jpg"

        DownloadManager.Request(Uri.parse(url))
                .apply {
                    setVisibleInDownloadsUi(false)
                    // getMimeType splits "image/png" at the slash and keeps "png", so the file
                    // becomes subName/<current millis>.png under DCIM.
                    setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DCIM,
                            "$subName/${System.currentTimeMillis()}.${getMimeType(mimeType, {it.split("/")[1]})}"
                    )
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                }.also {
                    (getSystemService(android.content.Context.DOWNLOAD_SERVICE) as DownloadManager)
                            .enqueue(it)
                }

        // The toast appears right after the request is queued, before the download finishes; this
        // path is built separately from the destination set above.
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/$subName"
        Toast.makeText(
                application,
                "图片已保存至 $path 文件夹",
                Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Applies block to receiver and returns its result, in the same way as let.
     */
    private inline fun <T, R> getMimeType(receiver: T, block: (T) -> R) = block(receiver)
}
