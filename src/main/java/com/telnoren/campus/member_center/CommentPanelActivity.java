/*
 * Full-screen panel where the user writes a comment on a trend item and submits it. open stores
 * the item and callback in static fields before starting the activity, since the intent carries
 * nothing, and onCreate closes at once when no item was stored. The submit button is enabled only
 * while the field is non-empty, and submit chooses a note or trade comment request by which action
 * data the item holds. Each request reports to the static callback, and only success closes the
 * panel.
 */
package com.telnoren.campus.member_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaEndCallBack;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.tianpeng.client.tina.callback.TinaStartCallBack;
import com.telnoren.campus.community.listZcSelfTrendAction.SelfHomeTrendActionData;
import com.telnoren.campus.community.zcTrendNoteComment.ZcTrendNoteCommentPost;
import com.telnoren.campus.community.zcTrendTradeComment.ZcTrendTradeCommentPost;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.util.ToastUtils;

public class CommentPanelActivity extends ActivityDelegate implements View.OnClickListener {

    /**
     * The statics carry the data across the activity start; calling open again replaces both
     * values for any panel already showing.
     */
    public static void open(Context context, SelfHomeTrendActionData data, ICallback cb){
        callback = cb;
        hotTrendData = data;
        Intent intent = new Intent(context, CommentPanelActivity.class);
        context.startActivity(intent);
    }

    public interface ICallback{
        void onSuccess(int trendId);
        void onFail();
    }

    /**
     * Shared by every instance; nothing in this class resets them, so they keep the last values
     * passed to open.
     */
    private static ICallback callback = null;
    private static SelfHomeTrendActionData hotTrendData = null;

    private View campus_dynamic_comment_submit_close = null;
    private EditText campus_dynamic_comment_submit_edit = null;
    private TextView campus_dynamic_comment_submit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without data from open there is nothing to comment on, so the activity closes before
        // inflating its layout.
        if(hotTrendData == null) {
            finish();
            return;
        }
        // A translucent status bar lets the panel's layout draw behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.lib_campus_member_center_activity_comment_panel);
        campus_dynamic_comment_submit_close = findViewById(R.id.campus_dynamic_comment_submit_close);
        campus_dynamic_comment_submit_edit = (EditText) findViewById(R.id.campus_dynamic_comment_submit_edit);
        campus_dynamic_comment_submit = (TextView)findViewById(R.id.campus_dynamic_comment_submit);
        campus_dynamic_comment_submit_close.setOnClickListener(this);
        campus_dynamic_comment_submit.setOnClickListener(this);
        // Toggles the submit button on each edit; the check is untrimmed, so spaces alone enable
        // it and submit then rejects them.
        campus_dynamic_comment_submit_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s)) {
                    campus_dynamic_comment_submit.setEnabled(false);
                } else {
                    campus_dynamic_comment_submit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Zero animations on start and on finish make the panel appear and vanish with no
        // transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Has to follow super.finish to replace the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        // Close and submit share this listener and are told apart by view identity.
        if(v == campus_dynamic_comment_submit_close) {
            finish();
        } else if(v == campus_dynamic_comment_submit) {
            submit();
        }
    }

    private void submit() {
        // Trims only for this check; whitespace-only input shows a toast and sends no request.
        if(TextUtils.isEmpty(campus_dynamic_comment_submit_edit.getText().toString().trim())) {
            ToastUtils.show(this, "\u8bf7\u8f93\u5165\u5185\u5bb9!");
        } else {
            // Note data takes priority; an item holding neither kind sends nothing and gives no
            // feedback.
            if(hotTrendData.noteActionData != null) {
                submitNoteComment();
            } else if(hotTrendData.tradeActionData != null) {
                submitTradeComment();
            }
        }
    }

    private void submitNoteComment() {
        final ZcTrendNoteCommentPost.Request request = new ZcTrendNoteCommentPost.Request();
        // Sent untrimmed, while the trade comment text is trimmed.
        request.commentText = campus_dynamic_comment_submit_edit.getText().toString();
        request.trendId = hotTrendData.noteActionData.trendId;
        // The start and end callbacks are empty; only the single callback acts on the response.
        Tina.build().startCallBack(new TinaStartCallBack() {
            @Override
            public void start() {

            }
        }).callBack(new TinaSingleCallBack<ZcTrendNoteCommentPost>() {
            @Override
            public void onSuccess(ZcTrendNoteCommentPost zcTrendNoteCommentPost) {
                // A null response or a false success flag counts as failure, and the panel stays
                // open with the text still entered.
                if(zcTrendNoteCommentPost != null && zcTrendNoteCommentPost.success) {
                    Toast.makeText(getApplicationContext(), "\u8bc4\u8bba\u6210\u529f", Toast.LENGTH_SHORT).show();
                    if(callback != null) {
                        callback.onSuccess(request.trendId);
                    }
                    // Closes only after the caller is told of success with the trend id taken from
                    // the request.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "\u8bc4\u8bba\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    if(callback != null) {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void onFail(TinaException e) {
                // The exception may be null, in which case no toast appears and only the callback
                // is told.
                if(e != null) {
                    Toast.makeText(getApplicationContext(), e.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
                if(callback != null) {
                    callback.onFail();
                }
            }
        }).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {

            }
        }).call(request).request();
    }

    /**
     * Same flow as submitNoteComment, but with the trade request type and trimmed text.
     */
    private void submitTradeComment() {

        final ZcTrendTradeCommentPost.Request request = new ZcTrendTradeCommentPost.Request();
        request.commentText = campus_dynamic_comment_submit_edit.getText().toString().trim();
        // listFlag chooses where the trend id comes from: 1 reads the note data, 2 the trade data,
        // and any other value leaves trendId at the request's default.
        switch (hotTrendData.listFlag) {
            case 1:
                request.trendId = hotTrendData.noteActionData.trendId;
                break;
            case 2:
                request.trendId = hotTrendData.tradeActionData.trendId;
                break;
        }

        Tina.build().startCallBack(new TinaStartCallBack() {
            @Override
            public void start() {

            }
        }).callBack(new TinaSingleCallBack<ZcTrendTradeCommentPost>() {
            @Override
            public void onSuccess(ZcTrendTradeCommentPost zcTrendNoteCommentPost) {
                if(zcTrendNoteCommentPost != null && zcTrendNoteCommentPost.success) {
                    Toast.makeText(getApplicationContext(), "\u8bc4\u8bba\u6210\u529f", Toast.LENGTH_SHORT).show();
                    if(callback != null) {
                        callback.onSuccess(request.trendId);
                    }
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "\u8bc4\u8bba\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    if(callback != null) {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void onFail(TinaException e) {
                if(e != null) {
                    Toast.makeText(getApplicationContext(), e.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
                if(callback != null) {
                    callback.onFail();
                }
            }
        }).endCallBack(new TinaEndCallBack() {
            @Override
            public void end() {

            }
        }).call(request).request();
    }
}
