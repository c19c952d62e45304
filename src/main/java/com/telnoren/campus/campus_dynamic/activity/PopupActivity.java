/*
 * Shows a bottom action panel over a dimmed backdrop for one post, offering a report action and a
 * cancel. open() packs the post id, user id and name into the intent, and onCreate reads them
 * back. Once the panel is laid out, it slides in while the backdrop darkens. A tap on the
 * backdrop, report or cancel plays the reverse slide and finishes the activity when that ends;
 * report first routes to the hybrid report page. System window transitions are turned off, so only
 * these animations are seen.
 */
package com.telnoren.campus.campus_dynamic.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.campus.campus_dynamic.R;
import com.telnoren.campus.framework.ActivityDelegate;

public class PopupActivity extends ActivityDelegate implements View.OnClickListener {

    private View campus_dynamic_popup_bg = null;
    private LinearLayout campus_dynamic_popup_item_panel = null;
    private TextView campus_dynamic_popup_inform = null;
    private TextView campus_dynamic_popup_cancel = null;

    /**
     * Filled from the intent in onCreate and passed on, as strings, to the report page by
     * inform().
     */
    private int trendId = 0;
    private int userId = 0;
    private String name = null;

    /**
     * The extra keys must match the ones onCreate reads; the name travels under "userName", not
     * "name".
     */
    public static void open(Context context, int trendId, int userId, String name) {
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra("trendId", trendId);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets the window draw beneath it, so the dim backdrop also
        // covers the status bar area.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.campus_dynamic_activity_popup);
        // Missing extras fall back to 0 for the ids and to null for the name.
        trendId = getIntent().getIntExtra("trendId", 0);
        userId = getIntent().getIntExtra("userId", 0);
        name = getIntent().getStringExtra("userName");
        campus_dynamic_popup_bg = findViewById(R.id.campus_dynamic_popup_bg);
        campus_dynamic_popup_item_panel = (LinearLayout) findViewById(R.id.campus_dynamic_popup_item_panel);
        campus_dynamic_popup_inform = (TextView) findViewById(R.id.campus_dynamic_popup_inform);
        campus_dynamic_popup_cancel = (TextView) findViewById(R.id.campus_dynamic_popup_cancel);

        campus_dynamic_popup_bg.setOnClickListener(this);
        campus_dynamic_popup_inform.setOnClickListener(this);
        campus_dynamic_popup_cancel.setOnClickListener(this);

        // Deferred with post so the panel has been laid out and getHeight returns its real height;
        // run earlier, the height would be 0 and there would be nothing to slide.
        campus_dynamic_popup_item_panel.post(new Runnable() {
            @Override
            public void run() {
                showAnimation();
            }
        });
    }

    /**
     * Animates an int from minus the panel height up to 0 over 300 ms and applies each value by
     * hand in the update listener. A negative scrollY draws the content shifted down, so the panel
     * rises into place while the backdrop goes from clear to full dim.
     */
    private void showAnimation() {
        ObjectAnimator oa = ObjectAnimator.ofInt(campus_dynamic_popup_item_panel, "",
                -campus_dynamic_popup_item_panel.getHeight(), 0);
        oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // If the layout leaves the panel hidden, it becomes visible only on the first
                // frame, after onAnimationStart has already scrolled it out of view.
                if (!campus_dynamic_popup_item_panel.isShown())
                    campus_dynamic_popup_item_panel.setVisibility(View.VISIBLE);
                int v = (int) animation.getAnimatedValue();
                campus_dynamic_popup_item_panel.scrollTo(0, v);
                dimBackground(v);
            }
        });
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                campus_dynamic_popup_item_panel.scrollTo(0, -campus_dynamic_popup_item_panel.getHeight());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        oa.setDuration(300);
        oa.start();
    }

    /**
     * Reverses showAnimation over 200 ms: the value runs from 0 to the height and is scrolled as
     * its negative, so the panel sinks while alpha falls from 120 to 0. finish runs only once the
     * animation ends.
     */
    private void hideAnimation() {
        ObjectAnimator oa = ObjectAnimator.ofInt(campus_dynamic_popup_item_panel, "",
                0, campus_dynamic_popup_item_panel.getHeight());
        oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                campus_dynamic_popup_item_panel.scrollTo(0, -v);
                dimBackground(v);
            }
        });
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        oa.setDuration(200);
        oa.start();
    }

    /**
     * Dim alpha falls linearly from 120 at offset 0 to 0 at full height. E.g. height 400, offset
     * -100: out 0.75, alpha 90.
     */
    private void dimBackground(int offset) {
        // A zero height gives 0/0, a NaN fraction, which casts to alpha 0.
        int panelHeight = campus_dynamic_popup_item_panel.getHeight();
        int distance = Math.abs(offset);
        float maxAlpha = 120f;
        float out = (float) (panelHeight - distance) / panelHeight;
        campus_dynamic_popup_bg.setBackgroundColor(Color.argb((int) (out * maxAlpha), 0, 0, 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Zero resource ids turn off the system enter animation, leaving only the panel slide.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Suppresses the system exit animation as well, since hideAnimation has already played.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        // Every click ends in hideAnimation, whichever view was tapped; only the report view also
        // opens the report page first.
        if (v == campus_dynamic_popup_inform) {
            inform();
        }
        hideAnimation();
    }

    private void inform() {
        // The target type is fixed at "1", and both ids are sent as strings, so trendId 42 becomes
        // "42".
        ARouter.getInstance().build("/hybrid/report_page").withString("targetType", "1")
                .withString("targetId", trendId + "")
                .withString("targetUserId", userId + "")
                .withString("targetUserName", name)
                .navigation();
    }
}
