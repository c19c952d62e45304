/*
 * Backs a set of picture tiles for a post, drawing each PictureEntity either as an add tile or as
 * a loaded image with a delete button and an upload-state overlay. getView inflates or reuses a
 * row, picks the tile kind from getType(), and then sets the progress and failure views from
 * getStatus(). Taps are forwarded to ICallback: the add tile calls onImageAdd, an image calls
 * onImageClicked with its position and entity, and the delete button calls onImageDelete with its
 * position. The caller owns the list and calls notifyDataSetChanged after changing it.
 */
package com.telnoren.campus.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnoren.campus.framework.image.ImageLoader;
import com.telnoren.campus.publish.R;
import com.telnoren.campus.publish.entity.PictureEntity;

import java.util.List;

public class DynamicPictureAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater = null;
    private List<PictureEntity> list = null;
    private ICallback callback = null;

    /**
     * The list is kept by reference rather than copied, so the caller's later edits appear on the
     * next refresh.
     */
    public DynamicPictureAdapter(Context context, List<PictureEntity> list, ICallback callback) {
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or deleted.
        return position;
    }

    @Override
    public View getView(final int position, View cv, ViewGroup parent) {
        ViewHolder holder = null;

        if (cv == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout parameters of the layout's root are
            // not applied.
            cv = layoutInflater.inflate(R.layout.campus_publish_activity_dynamic_picture_item, null);
            holder.campus_publish_dynamic_picture_item_add = (ImageView) cv.findViewById(R.id.campus_publish_dynamic_picture_item_add);
            holder.campus_publish_dynamic_picture_item_img = (ImageView) cv.findViewById(R.id.campus_publish_dynamic_picture_item_img);
            holder.campus_publish_dynamic_picture_item_del = (ImageView) cv.findViewById(R.id.campus_publish_dynamic_picture_item_del);
            holder.campus_publish_dynamic_picture_item_fail = (TextView) cv.findViewById(R.id.campus_publish_dynamic_picture_item_fail);
            holder.campus_publish_dynamic_picture_item_loading = (ProgressBar) cv.findViewById(R.id.campus_publish_dynamic_picture_item_loading);
            cv.setTag(holder);
        } else {
            holder = (ViewHolder) cv.getTag();
        }

        final PictureEntity pe = (PictureEntity) getItem(position);

        // Type 0 is drawn as the add tile; any other value shows the image from getFilePath()
        // together with a delete button.
        if (pe.getType() == 0) {
            holder.campus_publish_dynamic_picture_item_add.setVisibility(View.VISIBLE);
            holder.campus_publish_dynamic_picture_item_img.setVisibility(View.GONE);
            holder.campus_publish_dynamic_picture_item_del.setVisibility(View.GONE);
            holder.campus_publish_dynamic_picture_item_loading.setVisibility(View.GONE);
        } else {
            holder.campus_publish_dynamic_picture_item_add.setVisibility(View.GONE);
            holder.campus_publish_dynamic_picture_item_img.setVisibility(View.VISIBLE);
            ImageLoader.load(layoutInflater.getContext(), pe.getFilePath(), holder.campus_publish_dynamic_picture_item_img);
            holder.campus_publish_dynamic_picture_item_del.setVisibility(View.VISIBLE);
        }

        // Listeners are set on every bind, not only on inflate, because a reused view must report
        // the position and entity it shows now, not those of its earlier row.
        holder.campus_publish_dynamic_picture_item_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onImageAdd();
                }
            }
        });

        holder.campus_publish_dynamic_picture_item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onImageClicked(position, pe);
                }
            }
        });

        holder.campus_publish_dynamic_picture_item_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onImageDelete(position);
                }
            }
        });

        // Clearing these listeners and hiding the failure label resets state that a reused view
        // may carry over from a previous entity.
        holder.campus_publish_dynamic_picture_item_loading.setOnClickListener(null);
        holder.campus_publish_dynamic_picture_item_fail.setOnClickListener(null);
        holder.campus_publish_dynamic_picture_item_fail.setVisibility(View.GONE);

        // upload status: 0/1 pending or uploading, 2 done, 3 failed
        switch (pe.getStatus()) {
            case 0:
            case 1:
                // This runs after the type branch, so an add tile whose status is 0 or 1 also
                // shows the loading indicator.
                holder.campus_publish_dynamic_picture_item_loading.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.campus_publish_dynamic_picture_item_loading.setVisibility(View.GONE);
                break;
            case 3:
                holder.campus_publish_dynamic_picture_item_loading.setVisibility(View.GONE);
                // Status 3 is the only case that shows the failure label, which was hidden just
                // above.
                holder.campus_publish_dynamic_picture_item_fail.setVisibility(View.VISIBLE);
                break;
            // Any other status leaves the loading indicator as the type branch or the reused view
            // left it.
            default:
                break;
        }

        return cv;
    }

    class ViewHolder {
        ImageView campus_publish_dynamic_picture_item_add;
        ImageView campus_publish_dynamic_picture_item_img;
        ImageView campus_publish_dynamic_picture_item_del;
        TextView campus_publish_dynamic_picture_item_fail;
        ProgressBar campus_publish_dynamic_picture_item_loading;
    }

    /**
     * Implemented by the owner of the list; every position passed back indexes that same list.
     */
    public interface ICallback {
        void onImageDelete(int position);

        void onImageAdd();

        void onImageClicked(int position, PictureEntity pictureEntity);
    }
}
