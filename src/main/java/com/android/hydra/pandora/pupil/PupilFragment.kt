/*
 * Displays one image full size. The fragment reads the Clay stored under "uri" in its arguments
 * and loads the file at its data path into a PupilView, scaled with fitCenter and preceded by a
 * tenth-size thumbnail. The arguments must be set before the fragment is attached, as
 * PupilActivity does.
 */
package com.android.hydra.pandora.pupil

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.hydra.pandora.Clay
import com.android.hydra.pandora.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File

class PupilFragment : Fragment() {

    companion object {
        @JvmStatic
        fun getInstance(): PupilFragment {
            return PupilFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_pandora_fragment_pupil, container, false)
    }

    /**
     * onActivityCreated runs after onCreateView, so view is already inflated when !! is applied.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val parcelable = arguments?.getParcelable<Clay>("uri")

        Glide.with(context)
            .load(File(parcelable?.data))
            .apply(RequestOptions().fitCenter())
            .thumbnail(0.1F)
            .into(view!!.findViewById<PupilView>(R.id.lib_pandora_fragment_pupil_image_view))
    }
}
