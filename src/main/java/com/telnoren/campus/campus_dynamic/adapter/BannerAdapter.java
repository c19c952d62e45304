package com.telnoren.campus.campus_dynamic.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.community.listZcBanner.AppBanner;
import com.telnoren.campus.framework.image.ImageLoader;

import java.util.List;

/**
 * The feed's banner: one picture per banner; a tap opens its forward page in the common web screen.
 */
public class BannerAdapter extends PagerAdapter {
    private Context context = null;
    private List<AppBanner> list = null;

    public BannerAdapter(Context context, List<AppBanner> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt from the list on every change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AppBanner banner = list.get(position);
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(context, banner.imageUrl, page);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/framework/common_hybrid")
                        .withString("TITLE", "")
                        .withString("URL", banner.forwardUrl)
                        .navigation();
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
