/*
 * Shows a bottom comment box over a trend and posts the typed comment to the server. A caller must
 * go through open, which stores the target HotTrendData and the result callback in static fields
 * before starting the activity. The submit path reads them from there, so whatever open stored
 * last is what gets commented on. Submitting checks the text, picks the note or trade comment
 * request from whichever action data is present, and sends it through Tina. The callback then
 * hears onSuccess with the trend id or onFail, and the panel closes only on success.
 */
package com.telnoren.campus.campus_dynamic.activity;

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
import com.telnoren.campus.campus_dynamic.R;
import com.telnoren.campus.community.listZcHotTrend.HotTrendData;
import com.telnoren.campus.community.zcTrendNoteComment.ZcTrendNoteCommentPost;
import com.telnoren.campus.community.zcTrendTradeComment.ZcTrendTradeCommentPost;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.util.ToastUtils;

/**
 * 底部评论框
 */
public class CommentPanelActivity extends ActivityDelegate implements View.OnClickListener{

    /**
     * Static so open can hand it to the new activity instance without going through the Intent. It
     * stays set after the activity finishes until the next open replaces it.
     */
    private static ICallback callback = null;
    private View campus_dynamic_comment_submit_close = null;
    private EditText campus_dynamic_comment_submit_edit = null;
    private TextView campus_dynamic_comment_submit = null;

    /**
     * Target trend for the comment, shared with the running instance the same way as callback. If
     * it is null, submit simply closes the panel.
     */
    private static HotTrendData hotTrendData = null;

    public interface ICallback{
        void onSuccess(int trendId);
        void onFail();
    }

    public static void open(Context context, HotTrendData data, ICallback callback1){
        callback = callback1;
        hotTrendData = data;
        Intent intent = new Intent(context, CommentPanelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent status flag lets the panel's layout extend under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.campus_dynamic_activity_comment_panel);

        campus_dynamic_comment_submit_close = findViewById(R.id.campus_dynamic_comment_submit_close);
        campus_dynamic_comment_submit_edit = (EditText)findViewById(R.id.campus_dynamic_comment_submit_edit);
        campus_dynamic_comment_submit = (TextView)findViewById(R.id.campus_dynamic_comment_submit);

        campus_dynamic_comment_submit_close.setOnClickListener(this);
        campus_dynamic_comment_submit.setOnClickListener(this);

        campus_dynamic_comment_submit_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled whenever the field holds any character, even only spaces.
                // submit trims and rejects those, so typing three spaces enables the button but
                // tapping it only shows the prompt toast.
                if(TextUtils.isEmpty(s)){
                    campus_dynamic_comment_submit.setEnabled(false);
                } else{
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
        // Zero enter and exit animations, here and in finish, so the panel appears and disappears
        // without a transition.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        if(v == campus_dynamic_comment_submit_close){
            finish();
        } else if(v == campus_dynamic_comment_submit){
            submit();
        }
    }

    private void submit() {
        // The check runs on the trimmed text. Blank input leaves the panel open with a toast and
        // sends nothing.
        if(TextUtils.isEmpty(campus_dynamic_comment_submit_edit.getText().toString().trim())){
            ToastUtils.show(this, "请输入内容!");
            return;
        }

        // Without a target there is nothing to comment on, so the panel closes without calling the
        // callback.
        if(hotTrendData == null){
            finish();
            return;
        }

        // Note action data takes priority over trade data. If neither is present, nothing is sent
        // and the panel stays open.
        if(hotTrendData.noteActionData != null){
            submitNoteComment();
        }else if(hotTrendData.tradeActionData != null){
            submitTradeComment();
        }
    }

    private void submitNoteComment() {

        final ZcTrendNoteCommentPost.Request request = new ZcTrendNoteCommentPost.Request();
        // The note request sends the text as typed, without trimming, unlike the trade request
        // below.
        request.commentText = campus_dynamic_comment_submit_edit.getText().toString();
        request.trendId = hotTrendData.noteActionData.trendId;

        Tina.build().
                startCallBack(new TinaStartCallBack() {
                    @Override
                    public void start() {
                    }
                }).
                callBack(new TinaSingleCallBack<ZcTrendNoteCommentPost>() {
                    @Override
                    public void onSuccess(ZcTrendNoteCommentPost zcTrendNoteCommentPost) {
                        // A response that is null or not flagged success counts as failure. The
                        // panel stays open so the user can retry, and callback.onFail runs.
                        if(zcTrendNoteCommentPost != null && zcTrendNoteCommentPost.success){
                            Toast.makeText(getApplicationContext(),"评论成功",Toast.LENGTH_SHORT).show();
                            if(callback != null){
                                // Reports the trendId captured in the request, which is why
                                // request is final.
                                callback.onSuccess(request.trendId);
                            }
                            finish();
                        }else{
                            Toast.makeText(getApplicationContext(),"评论失败",Toast.LENGTH_SHORT).show();
                            if(callback != null){
                                callback.onFail();
                            }
                        }
                    }

                    @Override
                    public void onFail(TinaException e) {
                        // On a request failure the error message is shown only when an exception
                        // object is given. onFail is reported either way, and the panel stays
                        // open.
                        if (e != null) {
                            Toast.makeText(getApplicationContext(), e.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }

                        if(callback != null){
                            callback.onFail();
                        }
                    }
                }).
                endCallBack(new TinaEndCallBack() {
                    @Override
                    public void end() {

                    }
                }).
                call(request).
                request();
    }


    private void submitTradeComment() {
        final ZcTrendTradeCommentPost.Request request = new ZcTrendTradeCommentPost.Request();
        request.commentText = campus_dynamic_comment_submit_edit.getText().toString().trim();
        // listFlag: 1 = note, 2 = trade, 3 = friend
        switch (hotTrendData.listFlag){
            case 1:
                request.trendId = hotTrendData.noteActionData.trendId;
                break;
            case 2:
                request.trendId = hotTrendData.tradeActionData.trendId;
                break;
            case 3:
                request.trendId = hotTrendData.friendActionData.trendId;
                break;
        }

        Tina.build().
                startCallBack(new TinaStartCallBack() {
                    @Override
                    public void start() {
                    }
                }).
                callBack(new TinaSingleCallBack<ZcTrendTradeCommentPost>() {
                    @Override
                    public void onSuccess(ZcTrendTradeCommentPost zcTrendNoteCommentPost) {
                        // Same result handling as the note request: the panel closes only on a
                        // success flag; otherwise onFail is reported and the panel stays open.
                        if(zcTrendNoteCommentPost != null && zcTrendNoteCommentPost.success){
                            Toast.makeText(getApplicationContext(),"评论成功",Toast.LENGTH_SHORT).show();
                            if(callback != null){
                                callback.onSuccess(request.trendId);
                            }
                            finish();
                        }else{
                            Toast.makeText(getApplicationContext(),"评论失败",Toast.LENGTH_SHORT).show();
                            if(callback != null){
                                callback.onFail();
                            }
                        }
                    }

                    @Override
                    public void onFail(TinaException e) {
                        if (e != null) {
                            Toast.makeText(getApplicationContext(), e.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }

                        if(callback != null){
                            callback.onFail();
                        }
                    }
                }).
                endCallBack(new TinaEndCallBack() {
                    @Override
                    public void end() {

                    }
                }).
                call(request).
                request();
    }
}
