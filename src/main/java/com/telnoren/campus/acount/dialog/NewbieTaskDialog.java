/*
 * Builds a popup that cannot be cancelled by the user and that shows the user's next pending
 * newbie mission step, then sends them to the page for that step. The constructor inflates and
 * looks up the views in init, then fills them in setText; setData refills the same views from new
 * mission data. setText records the chosen step id in mSteps, and onClick reads that field when
 * the earn button is tapped to pick a destination, so the text must be set before the dialog is
 * shown. Either button dismisses the dialog.
 */
package com.telnoren.campus.acount.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.activity.ShopPageWebActivity;
import com.telnoren.campus.community.getNewbieMission.MissionStepDTO;
import com.telnoren.campus.community.getNewbieMission.NewbieMissionDTO;
import com.telnoren.campus.framework.event.SkipType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewbieTaskDialog implements View.OnClickListener {
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private Context mContext;
    private LinearLayout mImg_close;
    private ImageView mImg_icon;
    private ImageView mImg_step;
    private int mSteps;
    TextView mTv_integral;
    TextView mTv_describe;
    TextView mTv_earn_integral;
    TextView mTv_title;
    NewbieMissionDTO mData;

    /**
     * init must run before setText because setText writes into the views that init looks up; data
     * must not be null, since its steps are read at once.
     */
    public NewbieTaskDialog(Context context, NewbieMissionDTO data) {
        mContext = context;
        mData = data;
        init();
        setText();
    }

    /**
     * Replaces the mission and redraws the views in place; mSteps changes only if setText finds a
     * pending step.
     */
    public void setData(NewbieMissionDTO data) {
        mData = data;
        setText();
    }

    // shows the first of the three steps that is not finished yet
    private void setText() {
        // Indexes 0 to 2 are read every time, so the list must hold at least three steps; entries
        // after the third are never checked.
        List<MissionStepDTO> steps = mData.steps;
        Log.e("TAG", "steps.size:" + steps.size());
        for (int i = 0; i < 3; i++) {
            int id = steps.get(i).id;
            String desc = steps.get(i).desc;
            int status = steps.get(i).status;
            String redirect = steps.get(i).redirect;
            String subDesc = steps.get(i).subDesc;
            int score = steps.get(i).score;

            // A step counts as pending only when its status is 0 and its id is 1, 2 or 3, and the
            // first match in list order wins. For ids 1,2,3 with statuses 1,0,0, index 0 is
            // skipped and index 1 shows the second step image and icon, sets mSteps to 2 and
            // returns. If nothing matches, the views and mSteps keep what they held before.
            if (id == 1 && status == 0) {
                mImg_step.setImageResource(R.mipmap.step1);
                mImg_icon.setImageResource(R.mipmap.lib_campus_account_certifica);
                mTv_title.setText(desc);
                // The score gets a leading plus sign, so a score of 20 shows as +20.
                mTv_integral.setText("+" + score);
                mTv_describe.setText("▪ " + subDesc);
                mSteps = id;
                return;
            } else if (id == 2 && status == 0) {
                mImg_step.setImageResource(R.mipmap.step2);
                mImg_icon.setImageResource(R.mipmap.lib_campus_account_shop);
                mTv_title.setText(desc);
                mTv_integral.setText("+" + score);
                mTv_describe.setText("▪ " + subDesc);
                mSteps = id;
                return;
            } else if (id == 3 && status == 0) {
                mImg_step.setImageResource(R.mipmap.step3);
                mImg_icon.setImageResource(R.mipmap.lib_campus_account_broken_zero);
                mTv_title.setText(desc);
                mTv_integral.setText("+" + score);
                mTv_describe.setText("▪ " + subDesc);
                mSteps = id;
                return;
            }
        }
    }

    private void init() {
        builder = new AlertDialog.Builder(mContext);

        // The back key and taps outside the dialog do not close it; only the close view or the
        // earn button dismisses it.
        builder.setCancelable(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.lib_campus_account_newbie_task1, null);
        builder.setView(view);

        mImg_close = view.findViewById(R.id.newbie_task_close);
        mImg_close.setOnClickListener(this);

        mImg_step = view.findViewById(R.id.newbie_task_step);

        mImg_icon = view.findViewById(R.id.certification_image);

        mTv_title = view.findViewById(R.id.newbie_task_title);

        mTv_integral = view.findViewById(R.id.newbie_task_integral_add);

        mTv_describe = view.findViewById(R.id.newbie_task_describe);

        mTv_earn_integral = view.findViewById(R.id.newbie_task_earn_integral);
        mTv_earn_integral.setOnClickListener(this);

        // The dialog is created once here and reused by every show call and every setData refresh.
        dialog = builder.create();
        /* 去除圆角边框 */
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        /* 这是一个大小 根据实际情况而定 */
        dialog.setView(view, 0, 0, 0, 0);
    }

    private SpannableStringBuilder setDifferentFontColors(TextView tv, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(tv.getText().toString());

        //int color, int start, int end, int flags 字体颜色，开始位置，结束位置
        ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);

        //(int size, int start, int end, int flags) 字体大小、开始位置、结束位置
        style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(30), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    /**
     * Only opens the existing dialog; call setData first if the mission data has changed.
     */
    public void show() {
        dialog.show();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.newbie_task_close) {
            dialog.dismiss();
        } else if (view.getId() == R.id.newbie_task_earn_integral) {
            // mSteps is 0 until setText finds a pending step, and in that case the tap only
            // dismisses. Step 1 opens the school certification route, step 2 starts
            // ShopPageWebActivity from the dialog's context, and step 3 posts ORDER_RECEIVE on the
            // default EventBus for a subscriber to handle.
            switch (mSteps) {
                case 1:
                    ARouter.getInstance().build("/account/schoolCertification").navigation();
                    break;
                case 2:
                    Intent intent = new Intent(mContext, ShopPageWebActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 3:
                    EventBus.getDefault().post(SkipType.ORDER_RECEIVE);
                    break;
                default:
                    break;
            }

            // Runs after every branch, so the popup closes whether or not a destination was
            // opened.
            dialog.dismiss();
        }
    }
}
