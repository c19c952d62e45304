/*
 * Crops the bitmap to a centred square, then paints that square through a shader into a circle on
 * a new bitmap of the same side.
 */
package com.telnoren.campus.framework.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import com.squareup.picasso.Transformation

/** Picasso transformation that crops a picture to a circle (avatars). */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)
        // A null config falls back to ARGB_8888, which has an alpha channel, so the corners
        // outside the circle can stay transparent.
        val config = source.config ?: Bitmap.Config.ARGB_8888
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // createBitmap may return the source itself when no crop is needed, so the source is
        // recycled only when a new square was made.
        if (square != source) {
            source.recycle()
        }
        val circle = Bitmap.createBitmap(size, size, config)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(square, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP)
        Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        square.recycle()
        return circle
    }

    /**
     * The key never changes, so Picasso's cache treats every circle crop alike.
     */
    override fun key(): String = "circle"
}
