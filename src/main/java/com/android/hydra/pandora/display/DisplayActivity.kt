/*
 * Loads every MediaStore picture into albums at creation and shows the first album in a
 * three-column grid. Checked file paths are kept in picked. Album lists and the grid's list hold
 * the same Clay objects, so a check flag stays when albums are switched. Done, back and the
 * navigation button each end the screen through Pandora.answer.
 */
package com.android.hydra.pandora.display

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.android.hydra.pandora.Clay
import com.android.hydra.pandora.Pandora
import com.android.hydra.pandora.R
import com.android.hydra.pandora.pupil.PupilActivity
import java.util.Locale

/**
 * The picture picker: the pictures of one album of the device's MediaStore in a grid, the album
 * list under the album button, at most the "maxCount" extra checked. Done answers the checked file
 * paths, back answers a cancel.
 */
class DisplayActivity : AppCompatActivity() {

    /**
     * Falls back to 1 when the extra is missing.
     */
    private var maxCount = 1
    /**
     * File paths in the order they were checked, across all albums; done hands out a copy.
     */
    private val picked = ArrayList<String>()
    /**
     * Insertion order means albums appear in the order their newest picture came out of the query,
     * so the first key holds the newest picture of all.
     */
    private val albums = LinkedHashMap<String, MutableList<Clay>>()
    private lateinit var albumsView: RecyclerView
    private lateinit var pictures: PicturesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_pandora_activity_display)
        maxCount = intent.getIntExtra("maxCount", 1)

        // On a query failure the caller gets onError and the screen closes before any view field
        // is set, so nothing below runs.
        try {
            load()
        } catch (e: Exception) {
            Pandora.answer { it.onError(e) }
            finish()
            return
        }

        pictures = PicturesAdapter(this, ArrayList(), ::preview, ::check)
        findViewById<RecyclerView>(R.id.lib_pandora_display_pictures_view).apply {
            layoutManager = GridLayoutManager(this@DisplayActivity, 3)
            adapter = pictures
        }

        // Each entry shows the album's newest picture and its picture count. The newest is list[0]
        // because the query sorts by date descending; e.g. 12 pictures give count 12.
        val clays = albums.map { (name, list) -> Clay(list[0].data, name, list.size, false) }.toMutableList()
        albumsView = findViewById(R.id.lib_pandora_display_albums_view)
        albumsView.layoutManager = LinearLayoutManager(this)
        albumsView.adapter = ClaysAdapter(this, clays) { show(it.name) }
        // With no pictures at all, no album is checked and the grid stays empty.
        if (clays.isNotEmpty()) {
            clays[0].check = true
            show(clays[0].name)
        }

        findViewById<TextView>(R.id.lib_pandora_display_album_button).setOnClickListener {
            albumsView.visibility = if (albumsView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Goes through onBackPressed, so it answers a cancel just like the back key.
        findViewById<ImageView>(R.id.lib_pandora_tool_bar_navigation_button).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.lib_pandora_display_done_button).setOnClickListener {
            Pandora.answer { it.onHook(ArrayList(picked)) }
            finish()
        }
        updateDone()
    }

    override fun onBackPressed() {
        Pandora.answer { it.onCancel() }
        super.onBackPressed()
    }

    /** Groups the device's pictures by album, newest first. */
    private fun load() {
        // The column order here fixes projection[0..2] below: path, file name, album name.
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val data = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]))
                val name = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]))
                val album = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]))
                // A single picture's count is 1; the album's total is worked out in onCreate.
                albums.getOrPut(album) { ArrayList() }.add(Clay(data, name, 1, false))
            }
        }
    }

    private fun show(album: String) {
        albumsView.visibility = View.GONE
        findViewById<TextView>(R.id.lib_pandora_display_album_button).text = album
        findViewById<TextView>(R.id.lib_pandora_tool_bar_title_view).text = album
        // Fills the adapter's list with the same Clay objects held in albums, so check flags
        // survive a switch.
        pictures.arrayList.clear()
        pictures.arrayList.addAll(albums.getValue(album))
        pictures.notifyDataSetChanged()
    }

    private fun preview(position: Int) {
        val intent = Intent(this, PupilActivity::class.java)
        // The whole current album goes as a Clay array, with the tapped position.
        intent.putExtra("arrayList", pictures.arrayList.toTypedArray())
        intent.putExtra("position", position)
        startActivity(intent)
    }

    private fun check(position: Int) {
        val clay = pictures.arrayList[position]
        // Unchecking is always allowed, but checking is refused at the limit. With maxCount 3 and
        // three paths in picked, a fourth tap only shows the toast.
        if (!clay.check && picked.size >= maxCount) {
            Toast.makeText(this, String.format(Locale.CHINA, getString(R.string.lib_pandora_max_count), maxCount), Toast.LENGTH_SHORT).show()
            return
        }
        clay.check = !clay.check
        if (clay.check) picked.add(clay.data) else picked.remove(clay.data)
        pictures.notifyItemChanged(position)
        updateDone()
    }

    private fun updateDone() {
        // Fills the string's two placeholders with picked.size and maxCount, e.g. 2 and 9.
        findViewById<TextView>(R.id.lib_pandora_display_done_button).text =
            String.format(Locale.CHINA, getString(R.string.lib_pandora_done), picked.size, maxCount)
    }
}
