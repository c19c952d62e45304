package com.android.hydra.pandora.pupil

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/** The picture of one page of the preview. */
class PupilView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr)
