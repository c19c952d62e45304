/*
 * Shows one image page: a progress bar sits over a PupilView, and Glide loads the "data" argument
 * into that view. The image is scaled fit-center, and a thumbnail at 10 percent size is shown
 * while the full image loads. The progress bar is hidden on both success and failure.
 */
package com.android.hydra.chest.pupil

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.android.hydra.chest.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class PupilFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.lib_chest_fragment_pupil, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view already exists here because onCreateView has returned, so view!! is non-null;
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this)
                .load(arguments?.getString("data"))
                .apply(RequestOptions().fitCenter())
                .thumbnail(0.1f)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        view!!.findViewById<ProgressBar>(R.id.lib_chest_fragment_pupil_progress_bar)
                                .visibility = View.GONE
                        // Returning false lets Glide go on and set its own result on the target
                        // instead of treating the event as handled here.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        view!!.findViewById<ProgressBar>(R.id.lib_chest_fragment_pupil_progress_bar)
                                .visibility = View.GONE
                        return false
                    }

                })
                .into(view!!.findViewById<PupilView>(R.id.lib_chest_fragment_pupil_image_view))
    }

    companion object {
        /**
         * Takes no arguments; the caller sets the "data" argument after creation.
         */
        @JvmStatic
        fun getInstance() = PupilFragment()
    }
}
