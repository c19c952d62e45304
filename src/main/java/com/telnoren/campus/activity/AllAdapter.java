/*
 * Binds each PiecesUserWorksInfoDTO row to a list item that shows the participant's name, join
 * date, level, text, avatar, a win marker and up to five attached images. SuperBaseAdapter takes
 * the layout from getItemLayoutResId and a holder from getViewHolder, then calls setItemData for
 * each row. setItemData splits the comma-separated files string into keys and turns each key into
 * a URL by one of two host rules. It loads the first five keys into the image slots, clears the
 * later slots, and sets click handlers that open the picture viewer with the tapped index and the
 * full URL list.
 */
package com.telnoren.campus.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.squareup.picasso.Picasso;
import com.telnoren.campus.R;
import com.telnoren.campus.framework.TaskHostsKt;
import com.telnoren.campus.framework.widget.CircleImageView;
import com.telnoren.campus.task.findTaskDetailByTaskId.PiecesUserWorksInfoDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AllAdapter extends SuperBaseAdapter {
    /**
     * Kept as the context for every Picasso load.
     */
    private Activity mActivity;

    public AllAdapter(Activity activity, List dataList) {
        super(activity, dataList);
        mActivity = activity;
    }

    @Override
    public int getItemLayoutResId() {
        // Each row inflates all_list_item, whose child ids ViewHolder looks up.
        return R.layout.all_list_item;
    }

    @Override
    public Object getViewHolder(View rootView) {
        return new AllAdapter.ViewHolder(rootView);
    }

    @Override
    public void setItemData(final int position, Object dataItem, Object viewHolder) {
        // Both casts assume the data list holds PiecesUserWorksInfoDTO items and the holder came
        // from getViewHolder; any other type throws ClassCastException.
        PiecesUserWorksInfoDTO data = (PiecesUserWorksInfoDTO) dataItem;
        AllAdapter.ViewHolder holder = (AllAdapter.ViewHolder) viewHolder;
        holder.all_list_item_win_name_text.setText(data.nickname);
        holder.all_list_item_participation_time_text.setText(data.createymd+ "参与");
        holder.all_list_item_win_grade_text.setText(data.abilityLvName);
        holder.all_list_item_win_describe_text.setText(data.content);
        // The default avatar shows while the image loads and stays if the load fails.
        Picasso.with(mActivity).load(data.userAvatar).placeholder(R.mipmap.lib_campus_framework_avatar_default_icon).error(R.mipmap.lib_campus_framework_avatar_default_icon).into(holder.all_list_item_win_icon_image);
        // Only issuccess equal to 1 shows the win marker; any other value removes it from the
        // layout.
        holder.all_list_item_win.setVisibility(data.issuccess == 1 ? View.VISIBLE : View.GONE);
        Log.e("tag", "setItemData: "+data.files );
        // Spaces are stripped before splitting, so files must be non-null. For a.jpg, campus/b.png
        // the keys are a.jpg and campus/b.png; an empty string gives one empty key, and a lone
        // comma gives no keys.
        final List<String> listString = Arrays.asList(data.files.replace(" ", "").split(","));
        // Both the no-key case and the single-empty-key case hide the image row. The row's
        // visibility is set on every bind either way, so a reused view never keeps the previous
        // row's setting.
        if (listString.size()==0||listString.get(0).equals("")){
            holder.all_list_item_image_ll.setVisibility(View.GONE);
        }else {
            holder.all_list_item_image_ll.setVisibility(View.VISIBLE);
        }
        // Index i loads into slot i+1, and indexes 0 to 3 also clear every later slot. A row with
        // two keys therefore ends with slots 3 to 5 empty rather than showing images from the
        // view's earlier use. Keys after the fifth are not drawn but still reach the viewer list.
        for (int i = 0; i < listString.size(); i++) {
            if (i == 0) {
                // Keys containing campus load from the market images host joined with a slash;
                // other keys go through the files host's /resource/redirect endpoint with the key
                // as the query value, so a.jpg becomes the files host plus
                // /resource/redirect?key=a.jpg.
                if (!listString.get(i).contains("campus")) {
                    Picasso.with(mActivity).load(TaskHostsKt.getMarketFilesHost() + "/resource/redirect?key=" + listString.get(i)).into(holder.all_list_item_image1);
                } else {
                    Picasso.with(mActivity).load(TaskHostsKt.getMarketImagesHost() + "/" + listString.get(i)).into(holder.all_list_item_image1);
                }
                // Later slots are blanked with a null bitmap, and later iterations fill them again
                // when there are enough keys.
                holder.all_list_item_image2.setImageBitmap(null);
                holder.all_list_item_image3.setImageBitmap(null);
                holder.all_list_item_image4.setImageBitmap(null);
                holder.all_list_item_image5.setImageBitmap(null);
            }
            if (i == 1) {
                if (!listString.get(i).contains("campus")) {
                    Picasso.with(mActivity).load(TaskHostsKt.getMarketFilesHost() + "/resource/redirect?key=" + listString.get(i)).into(holder.all_list_item_image2);
                } else {
                    Picasso.with(mActivity).load(TaskHostsKt.getMarketImagesHost() + "/" + listString.get(i)).into(holder.all_list_item_image2);
                }
                holder.all_list_item_image3.setImageBitmap(null);
                holder.all_list_item_image4.setImageBitmap(null);
                holder.all_list_item_image5.setImageBitmap(null);
            }
            if (i == 2) {
                if (!listString.get(i).contains("campus")) {
                    Picasso.with(mActivity).load(TaskHostsKt.getMarketFilesHost() + "/resource/redirect?key=" + listString.get(i)).into(holder.all_list_item_image3);
                } else {
                    Picasso.with(mActivity).load(TaskHostsKt.getMarketImagesHost() + "/" + listString.get(i)).into(holder.all_list_item_image3);
                }
                holder.all_list_item_image4.setImageBitmap(null);
                holder.all_list_item_image5.setImageBitmap(null);
            }
            if (i == 3) {
                if (!listString.get(i).contains("campus")) {
                    Picasso.with(mActivity).load(TaskHostsKt.getMarketFilesHost() + "/resource/redirect?key=" + listString.get(i)).into(holder.all_list_item_image4);
                } else {
                    Picasso.with(mActivity).load(TaskHostsKt.getMarketImagesHost() + "/" + listString.get(i)).into(holder.all_list_item_image4);
                }
                holder.all_list_item_image5.setImageBitmap(null);
            }
            if (i == 4) {
                if (!listString.get(i).contains("campus")) {
                    Picasso.with(mActivity).load(TaskHostsKt.getMarketFilesHost() + "/resource/redirect?key=" + listString.get(i)).into(holder.all_list_item_image5);
                } else {
                    Picasso.with(mActivity).load(TaskHostsKt.getMarketImagesHost() + "/" + listString.get(i)).into(holder.all_list_item_image5);
                }
            }
        }


        // Listeners are replaced on every bind, so each one captures this row's key list. The
        // viewer URLs follow the same host rule as the thumbnails, and number carries the tapped
        // slot's index, 0 here.
        holder.all_list_item_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < listString.size(); i++) {
                    if (listString.get(i).contains("campus")) {
                        urls.add(TaskHostsKt.getMarketImagesHost() + "/" + listString.get(i));
                    } else {
                        urls.add(TaskHostsKt.getMarketFilesHost() + "/resource/redirect?key=" + listString.get(i));
                    }

                }
                ARouter.getInstance().build("/see/picture").withInt("number", 0).withStringArrayList("mDataList", urls).navigation();
            }
        });
        // Same as the first slot, passing index 1.
        holder.all_list_item_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < listString.size(); i++) {
                    if (listString.get(i).contains("campus")) {
                        urls.add(TaskHostsKt.getMarketImagesHost() + "/" + listString.get(i));
                    } else {
                        urls.add(TaskHostsKt.getMarketFilesHost() + "/resource/redirect?key=" + listString.get(i));
                    }
                }
                ARouter.getInstance().build("/see/picture").withInt("number", 1).withStringArrayList("mDataList", urls).navigation();
            }
        });
        // Same as the first slot, passing index 2.
        holder.all_list_item_image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < listString.size(); i++) {
                    if (listString.get(i).contains("campus")) {
                        urls.add(TaskHostsKt.getMarketImagesHost() + "/" + listString.get(i));
                    } else {
                        urls.add(TaskHostsKt.getMarketFilesHost() + "/resource/redirect?key=" + listString.get(i));
                    }
                }
                ARouter.getInstance().build("/see/picture").withInt("number", 2).withStringArrayList("mDataList", urls).navigation();
            }
        });
        // Same as the first slot, passing index 3.
        holder.all_list_item_image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < listString.size(); i++) {
                    if (listString.get(i).contains("campus")) {
                        urls.add(TaskHostsKt.getMarketImagesHost() + "/" + listString.get(i));
                    } else {
                        urls.add(TaskHostsKt.getMarketFilesHost() + "/resource/redirect?key=" + listString.get(i));
                    }
                }
                ARouter.getInstance().build("/see/picture").withInt("number", 3).withStringArrayList("mDataList", urls).navigation();
            }
        });
        // Same as the first slot, passing index 4.
        holder.all_list_item_image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < listString.size(); i++) {
                    if (listString.get(i).contains("campus")) {
                        urls.add(TaskHostsKt.getMarketImagesHost() + "/" + listString.get(i));
                    } else {
                        urls.add(TaskHostsKt.getMarketFilesHost() + "/resource/redirect?key=" + listString.get(i));
                    }
                }
                ARouter.getInstance().build("/see/picture").withInt("number", 4).withStringArrayList("mDataList", urls).navigation();
            }
        });

    }

    /**
     * Looks up every view in a row once by id; setItemData then writes through these fields
     * directly instead of searching the row again.
     */
    public static class ViewHolder {
        public final View root;
        public final TextView all_list_item_win_name_text;
        public final TextView all_list_item_participation_time_text;
        public final TextView all_list_item_win_describe_text;
        public final TextView all_list_item_win_grade_text;
        public final CircleImageView all_list_item_win_icon_image;
        public final ImageView all_list_item_win;
        public final ImageView all_list_item_image1;
        public final ImageView all_list_item_image2;
        public final ImageView all_list_item_image3;
        public final ImageView all_list_item_image4;
        public final ImageView all_list_item_image5;
        public final LinearLayout all_list_item_image_ll;

        public ViewHolder(View root) {
            this.root = root;
            all_list_item_win_name_text = this.root.findViewById(R.id.all_list_item_win_name_text);
            all_list_item_participation_time_text = this.root.findViewById(R.id.all_list_item_participation_time_text);
            all_list_item_win_describe_text = this.root.findViewById(R.id.all_list_item_win_describe_text);
            all_list_item_win_grade_text = this.root.findViewById(R.id.all_list_item_win_grade_text);
            all_list_item_win_icon_image = this.root.findViewById(R.id.all_list_item_win_icon_image);
            all_list_item_win = this.root.findViewById(R.id.all_list_item_win);
            all_list_item_image1 = this.root.findViewById(R.id.all_list_item_image1);
            all_list_item_image2 = this.root.findViewById(R.id.all_list_item_image2);
            all_list_item_image3 = this.root.findViewById(R.id.all_list_item_image3);
            all_list_item_image4 = this.root.findViewById(R.id.all_list_item_image4);
            all_list_item_image5 = this.root.findViewById(R.id.all_list_item_image5);
            all_list_item_image_ll = this.root.findViewById(R.id.all_list_item_image_ll);


        }
    }
}
