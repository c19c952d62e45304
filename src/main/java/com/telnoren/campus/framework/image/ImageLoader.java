/*
 * Thin Glide wrappers: plain loads go straight into a view, and avatar loads are cropped to a
 * circle, with the default avatar icon shown both while loading and when the load fails.
 */
package com.telnoren.campus.framework.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnoren.campus.framework.R;

/**
 * Loads pictures and avatars into image views.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * Passing the same icon to placeholder and error means a broken url still leaves a default
     * avatar in place.
     */
    public static void loadAvatar(Context context, String url, ImageView view) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop()
                        .placeholder(R.mipmap.lib_campus_framework_avatar_default_icon)
                        .error(R.mipmap.lib_campus_framework_avatar_default_icon))
                .into(view);
    }
}
