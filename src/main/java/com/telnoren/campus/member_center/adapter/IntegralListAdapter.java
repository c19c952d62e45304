/*
 * Binds a week of sign-in records to list rows and lets the user sign in from the first row. Row 0
 * is treated as today: if it is unsigned, it shows a button labelled with its score, and a click
 * sends a SignGet request for the current user. On success the row switches to "已签到" and the
 * registered ICoallBack receives row 0's score. Other rows show signed or unsigned text, a weekday
 * label and a secondary icon. setonClick must be called before a sign-in succeeds, because the
 * listener is invoked without a null check.
 */
package com.telnoren.campus.member_center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCacheCallBack;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.member_center.R;
import com.telnoren.campus.sign.listSignOfWeekDTO.ListSignOfWeekDTO;
import com.telnoren.campus.sign.sign.SignGet;

import java.util.List;

public class IntegralListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<ListSignOfWeekDTO> mData;
    /**
     * Set through setonClick and null until then; it is read only when a sign-in response reports
     * success.
     */
    ICoallBack icallBack = null;
    public IntegralListAdapter(Context context, List<ListSignOfWeekDTO> datas) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = datas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView and getItem are never asked for a position in
        // that case.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // On first use a row inflates its layout and caches its six child views in the tag; a
        // recycled row reads them back. Because rows are reused, every text and visibility below
        // is set again for each position.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.lib_campus_member_center_list_sign_page, parent, false);
            holder.tv_sign_today = (ImageView) convertView.findViewById(R.id.integral_sign_today);
            holder.tv_sign_other = (ImageView) convertView.findViewById(R.id.integral_sign_other);
            holder.tv_time = (TextView) convertView.findViewById(R.id.sign_today_time);
            holder.tv_sign = (TextView) convertView.findViewById(R.id.sign_today_sign);
            holder.tv_sign3 = (TextView) convertView.findViewById(R.id.sign_today_sign3);
            holder.tv_ll_view = (LinearLayout) convertView.findViewById(R.id.integral_sign_ll_view);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Here the id is only logged. The click handler parses the id again at the moment it
        // fires.
        final int userId = Integer.parseInt(User.getInstance().getUserInfo().getUserId());
        /**
         * 判断第一条未签到的数据，签到按钮可以点击，后面的数据即使为未签到也不需要点击，所以数据初始化的时候分开
         */
        //第一行未签到初始化
        Log.e("tag", "getView: "+  mData.get(position).signed);
        Log.e("tag", "getView: "+  userId);
        // signed == 1 is shown as signed, and any other value as unsigned. Only index 0 gets a
        // clickable button.
        if (position == 0 && mData.get(position).signed == 0) {
            holder.tv_sign3.setText("积分+" + mData.get(position).score);
            holder.tv_sign3.setVisibility(View.VISIBLE);//签到按钮显示
            holder.tv_sign.setVisibility(View.GONE);//已签到隐藏
            //点击事件，点击进行签到
            final ViewHolder signHolder = holder;
            holder.tv_sign3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SignGet.Request config = new SignGet.Request();
                    config.userId = Integer.parseInt(User.getInstance().getUserInfo().getUserId());
                    Tina.build().call(config).callBack(new TinaSingleCacheCallBack<SignGet>() {
                        @Override
                        public void onCache(SignGet response) {

                        }

                        @Override
                        public void onSuccess(SignGet response) {
                            if (response.success) {
                                //回调函数，签到成功后的操作
                                icallBack.onClickButton(mData.get(0).score);
                                Toast.makeText(mContext, "签到成功", Toast.LENGTH_SHORT).show();
                                signHolder.tv_sign.setVisibility(View.VISIBLE);
                                signHolder.tv_sign.setText("已签到");
                                signHolder.tv_sign3.setVisibility(View.GONE);
                            } else {
                                //失败后的提示
                                Toast.makeText(mContext, response.description, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFail(TinaException exception) {
                            // A transport failure shows the exception's message and leaves the
                            // button unchanged.
                            Toast.makeText(mContext, exception.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }).request();
                }

            });
        } else {
            holder.tv_sign.setVisibility(View.VISIBLE);
            if (mData.get(position).signed == 1) {
                holder.tv_sign.setText("已签到");
            } else {
                holder.tv_sign.setText("未签到");
            }
            // For row 0 when it is already signed, this branch runs first, and the date block
            // below then swaps the icons back to the today image.
            holder.tv_sign_other.setImageResource(R.mipmap.integral_record_other);
            holder.tv_sign_other.setVisibility(View.VISIBLE);
            holder.tv_sign_today.setVisibility(View.GONE);
        }

        /**
         * 列表上的日期显示
         */
        //第一行日期显示
        if (position == 0) {
            holder.tv_time.setText("今天" + "  " + mData.get(position).date);
            holder.tv_time.getPaint().setFakeBoldText(true);
            holder.tv_time.setTextColor(mContext.getResources().getColor(android.R.color.background_dark));
            holder.tv_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.tv_sign_today.setImageResource(R.mipmap.integral_record_today);
            holder.tv_sign_today.setVisibility(View.VISIBLE);
            holder.tv_sign_other.setVisibility(View.GONE);
        } else {
            //记录表和具体数据
            holder.tv_time.setText(mData.get(position).week + "  " + mData.get(position).date);
            holder.tv_time.getPaint().setFakeBoldText(false);
            holder.tv_time.setTextColor(Color.parseColor("#666666"));
            holder.tv_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        /**
         * 系的时间线，其中包含最后一条时间线的隐藏
         */
        if (position == 6) {
            holder.tv_ll_view.setVisibility(View.INVISIBLE);
        }else{
            holder.tv_ll_view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * 接口回调，签到后直接更新总积分
     *
     * @param iBack
     */
    public void setonClick(ICoallBack iBack) {
        icallBack = iBack;
    }

    /**
     * The activity implements this to receive the score earned by a successful sign-in.
     */
    public interface ICoallBack {
        //待实现接口
        void onClickButton(int score);
    }

    /**
     * 初始化控件
     */
    class ViewHolder {
        private ImageView tv_sign_today;
        private ImageView tv_sign_other;
        private TextView tv_time;
        private TextView tv_sign;
        private TextView tv_sign3;
        //时间线
        private LinearLayout tv_ll_view;
    }
}
