/*
 * Screen for composing a post from text, up to nine pictures and an optional service, then sending
 * it. Each picked picture path that exists on disk is added to the datas list and uploaded to
 * cloud storage, and its status is updated from the upload callbacks. A data-set observer re-runs
 * the submit-button check on each adapter change. Submitting is refused while any picture is still
 * uploading and sends only uploaded URLs, with a loading overlay shown during the request. A
 * result panel then fades in and either closes the screen or hides itself after a delay.
 */
package com.telnoren.campus.publish.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.hydra.chest.pupil.PupilActivity;
import com.android.hydra.pandora.OnHookListener;
import com.android.hydra.pandora.Pandora;
import com.tendcloud.tenddata.TCAgent;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaEndCallBack;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.tianpeng.client.tina.callback.TinaStartCallBack;
import com.telnoren.android.cloud_storage.CloudStorage;
import com.telnoren.android.cloud_storage.UpCallback;
import com.telnoren.campus.community.listZcTrendUserService.ServiceDataUser;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.image.ImageLoader;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.framework.util.CommonUtils;
import com.telnoren.campus.framework.util.KeyBoardUtils;
import com.telnoren.campus.framework.util.ToastUtils;
import com.telnoren.campus.publish.R;
import com.telnoren.campus.publish.adapter.DynamicPictureAdapter;
import com.telnoren.campus.publish.entity.PictureEntity;
import com.telnoren.campus.publish.publishDynamic.PublishDynamicPost;
import com.telnoren.campus.publish.widget.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/publish/dynamic")
public class PublishDynamicActivity extends ActivityDelegate implements View.OnClickListener {

    /**
     * Upper bound on pictures; getRemainOptional subtracts real pictures from it to size each
     * picker call.
     */
    private final int MAX_COUNT = 9;
    private TextView campus_publish_dynamic_back = null;
    private TextView campus_publish_dynamic_submit = null;
    private EditText campus_publish_dynamic_content = null;
    private NoScrollGridView campus_publish_dynamic_picture = null;
    private LinearLayout campus_publish_dynamic_server_panel = null;
    private ImageView campus_publish_dynamic_server_img = null;
    private TextView campus_publish_dynamic_server_content = null;
    private TextView campus_publish_dynamic_server_monry = null;
    private ImageView campus_publish_dynamic_add_picture = null;
    private TextView campus_publish_dynamic_add_server = null;
    private LinearLayout campus_publish_dynamic_result_panel = null;
    private ImageView campus_publish_dynamic_result_img = null;
    private TextView campus_publish_dynamic_result_text = null;
    /**
     * Full-screen overlay shown between the request's start and end callbacks.
     */
    private LinearLayout campus_publish_dynamic_loading;
    private DynamicPictureAdapter dynamicPictureAdapter = null;
    /**
     * Shared backing list for the grid adapter: entries of type 0 are the add placeholder (kept
     * last, since pictures are inserted at index 0), and type 1 are pictures whose status is 1
     * while uploading, 2 once uploaded and 3 on failure.
     */
    private List<PictureEntity> datas = null;
    /**
     * Selected service id; 0 means none, and submitDynamic only sends it when positive.
     */
    private int serverID = 0;

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page-timing span opened in onResume, so the two calls stay paired across
        // pause and resume.
        TCAgent.onPageEnd(PublishDynamicActivity.this, "发布动态");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(PublishDynamicActivity.this, "发布动态");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_publish_activity_dynamic);
        campus_publish_dynamic_back = (TextView) findViewById(R.id.campus_publish_dynamic_back);
        campus_publish_dynamic_submit = (TextView) findViewById(R.id.campus_publish_dynamic_submit);
        campus_publish_dynamic_content = (EditText) findViewById(R.id.campus_publish_dynamic_content);
        campus_publish_dynamic_picture = (NoScrollGridView) findViewById(R.id.campus_publish_dynamic_picture);
        campus_publish_dynamic_server_panel = (LinearLayout) findViewById(R.id.campus_publish_dynamic_server_panel);
        campus_publish_dynamic_server_img = (ImageView) findViewById(R.id.campus_publish_dynamic_server_img);
        campus_publish_dynamic_server_content = (TextView) findViewById(R.id.campus_publish_dynamic_server_content);
        campus_publish_dynamic_server_monry = (TextView) findViewById(R.id.campus_publish_dynamic_server_monry);
        campus_publish_dynamic_add_picture = (ImageView) findViewById(R.id.campus_publish_dynamic_add_picture);
        campus_publish_dynamic_add_server = (TextView) findViewById(R.id.campus_publish_dynamic_add_server);
        campus_publish_dynamic_result_panel = (LinearLayout) findViewById(R.id.campus_publish_dynamic_result_panel);
        campus_publish_dynamic_result_img = (ImageView) findViewById(R.id.campus_publish_dynamic_result_img);
        campus_publish_dynamic_result_text = (TextView) findViewById(R.id.campus_publish_dynamic_result_text);
        campus_publish_dynamic_loading = (LinearLayout) findViewById(R.id.campus_publish_dynamic_loading);
        // Setting any listener, even null, makes the overlay clickable, so while visible it
        // swallows taps meant for the views beneath it.
        campus_publish_dynamic_loading.setOnClickListener(null);

        campus_publish_dynamic_back.setOnClickListener(this);
        campus_publish_dynamic_submit.setOnClickListener(this);
        campus_publish_dynamic_add_picture.setOnClickListener(this);
        campus_publish_dynamic_add_server.setOnClickListener(this);

        datas = new ArrayList<>();
        dynamicPictureAdapter = new DynamicPictureAdapter(this, datas, new DynamicPictureAdapter.ICallback() {

            @Override
            public void onImageAdd() {
                PublishDynamicActivity.this.openPictureSelect();
            }

            // Opens the viewer with a one-item list at index 0, so only the tapped picture is
            // shown, not the whole set.
            @Override
            public void onImageClicked(int position, PictureEntity pictureEntity) {
                List<String> imgs = new ArrayList<>();
                imgs.add(pictureEntity.getFilePath());
                PupilActivity.open(PublishDynamicActivity.this, 0, imgs);
            }

            @Override
            public void onImageDelete(int position) {
                PublishDynamicActivity.this.showConfirmDialog(position);
            }
        });
        // Every notifyDataSetChanged, including those from upload callbacks, now reaches
        // changeSubmitStatus; onDestroy removes this registration.
        dynamicPictureAdapter.registerDataSetObserver(observer);
        campus_publish_dynamic_picture.setAdapter(dynamicPictureAdapter);

        campus_publish_dynamic_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every keystroke so the button tracks whether the text is blank
                // after trimming.
                changeSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //只有用户类型为2时才可以添加服务
        if (User.getInstance().getUserInfo().getUserType() == 2) {
            campus_publish_dynamic_add_server.setVisibility(View.VISIBLE);
        } else {
            campus_publish_dynamic_add_server.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the add placeholder; called only when the list is empty, so the placeholder is created
     * lazily on the first upload rather than in onCreate.
     */
    private void initData() {
        datas.add(getADDBtn());
        dynamicPictureAdapter.notifyDataSetChanged();
    }

    /**
     * Routes adapter changes to changeSubmitStatus, so uploads finishing or pictures being removed
     * update the button without extra calls.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            changeSubmitStatus();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };

    /**
     * Placeholder entry with type 0 and status 2; type 0 excludes it from counting, uploading and
     * URL collection.
     */
    private PictureEntity getADDBtn() {
        PictureEntity pe = new PictureEntity();
        pe.setType(0);
        pe.setStatus(2);
        return pe;
    }

    private void changeSubmitStatus() {
        // Checks list size rather than types: size 0 is the initial state and size 1 is the
        // placeholder alone. For example, one picture plus the placeholder gives size 2 and
        // enables the button even with blank text.
        if ((datas.size() == 1 || datas.size() == 0) && TextUtils.isEmpty(campus_publish_dynamic_content.getText().toString().trim())) {
            campus_publish_dynamic_submit.setEnabled(false);//图片和内容都为空的时候才不能提交
        } else {
            campus_publish_dynamic_submit.setEnabled(true);//图片和内容有一项不为空的时候就可以提交
        }
    }

    private boolean checkPictureCount() {
        boolean flag = true;
        if (datas.size() == MAX_COUNT) {
            flag = false;
            Toast.makeText(this, "最多" + MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    private void checkAndShowServerSelect() {
    }

    //检测所有图片上传的情况,如果有一个为上传中,就不能发布
    private boolean checkAllInfo() {
        boolean flag = true;
        if (datas == null || datas.isEmpty()) {
            return flag;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getType() != 0 && datas.get(i).getStatus() == 1) {
                return false;
            }
        }
        return flag;
    }

    /**
     * Sends the post once no picture is still uploading; the button's enabled state was already
     * decided by changeSubmitStatus.
     */
    private void submitDynamic() {
        if (!checkAllInfo()) {
            ToastUtils.show(this, "图片上传中...");
            return;
        }

        PublishDynamicPost.Request request = new PublishDynamicPost.Request();
        // Empty text becomes null, but the text is not trimmed here, so whitespace-only content is
        // sent as typed.
        if (TextUtils.isEmpty(campus_publish_dynamic_content.getText())) {
            request.noteText = null;
        } else {
            request.noteText = campus_publish_dynamic_content.getText().toString();
        }
        request.imageUrls = getUrlList();//得到上传后所有图片的路径
        if (serverID > 0) {
            request.serivceId = serverID;
        }
        Tina.build()
            .startCallBack(new TinaStartCallBack() {
                @Override
                public void start() {
                    // The keyboard is closed through the overlay view because it is visible at
                    // this moment; the overlay then blocks further taps until end().
                    campus_publish_dynamic_loading.setVisibility(View.VISIBLE);
                    KeyBoardUtils.closeKeybord(campus_publish_dynamic_loading, PublishDynamicActivity.this);
                }
            })
            .callBack(new TinaSingleCallBack<PublishDynamicPost>() {
                @Override
                public void onSuccess(PublishDynamicPost data) {
                    // showResultPanel runs only on success of the call itself; data.success
                    // decides between the success and failure panels.
                    showResultPanel(data.success);//判断是否成功
                }

                @Override
                public void onFail(TinaException e) {
                    ToastUtils.show(getApplicationContext(), e.getErrorMsg());
                }
            })
            .endCallBack(new TinaEndCallBack() {
                @Override
                public void end() {
                    campus_publish_dynamic_loading.setVisibility(View.GONE);
                }
            })
            .call(request)
            .request();
    }

    /**
     * Returns null for an empty list; otherwise keeps only uploaded pictures with a non-empty URL.
     * For example, pictures in states 2, 3 and 1 yield one URL.
     */
    private List<String> getUrlList() {
        List<String> list = null;
        if (datas == null || datas.isEmpty()) {
            return list;
        }
        list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getType() != 0 && datas.get(i).getStatus() == 2 && !TextUtils.isEmpty(datas.get(i).getUrl())) {
                list.add(datas.get(i).getUrl());
            }
        }
        return list;
    }

    /**
     * Counts only type 1 entries, so the placeholder does not use a slot: with three pictures this
     * returns 9 - 3 = 6.
     */
    private int getRemainOptional() {
        int count = MAX_COUNT;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getType() != 0) {
                count--;
            }
        }
        return count;
    }

    private void openPictureSelect() {
        // The picker is limited to the remaining slots, so the running total cannot pass MAX_COUNT
        // through one selection.
        int maxCount = getRemainOptional();
        if (maxCount == 0) {
            Toast.makeText(this, "最多" + MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Pandora.open(this, maxCount, new OnHookListener() {
            @Override
            public void onHook(List<String> paths) {
                // Selected paths go straight to upload; errors and cancels leave the list
                // unchanged.
                upload(paths);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void upload(List<String> paths) {
        // The first batch creates the placeholder before any picture, so index-0 insertion keeps
        // it at the end.
        if (datas.isEmpty()) {
            initData();
        }
        int i = 0;
        String msg = "";
        for (i = 0; i < paths.size(); i++) {
            PictureEntity pe = new PictureEntity();
            pe.setType(1);
            pe.setStatus(1);
            pe.setFilePath(paths.get(i));
            File file = new File(pe.getFilePath());
            if (file.exists()) {
                // Inserted at the front so the placeholder stays last; a batch of A, B therefore
                // appears as B, A ahead of earlier pictures.
                datas.add(0, pe);
            } else {
                // Missing files are never added, only collected into one message shown after the
                // refresh.
                msg = msg + pe.getFilePath() + ", ";
            }
        }
        dynamicPictureAdapter.notifyDataSetChanged();//刷新数据
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showLong(this, "图片 " + msg + " 不存在");
        }

        // Scans the whole list, not just the new batch, so any entry still at status 0 or 1 from
        // an earlier batch is sent again as well.
        for (i = 0; i < datas.size(); i++) {
            // Captured as final so each callback updates its own entity even after inserts shift
            // indices.
            final PictureEntity pe = datas.get(i);
            if (pe.getType() == 0 || (pe.getStatus() != 0 && pe.getStatus() != 1)) {
                continue;//只上传状态为0或上传中的图片,跳过添加按钮
            }
            CloudStorage cloudStorage = new CloudStorage();
            cloudStorage.up(pe.getFilePath(), new UpCallback() {
                @Override
                public void onSuccess(String name, String url) {//代表上传成功,保存上传后的路径,状态
                    // Stores the URL with status 2 so getUrlList picks it up; the notify triggers
                    // the observer and redraws the item.
                    pe.setStatus(2);
                    pe.setUrl(url);
                    dynamicPictureAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(int code, String msg) {//上传失败就改变状态
                    // Status 3 stops checkAllInfo from blocking on this picture, and getUrlList
                    // leaves it out of the post.
                    pe.setStatus(3);
                    dynamicPictureAdapter.notifyDataSetChanged();
                }

                @Override
                public void onException(Exception e) {//上传失败就改变状态
                    pe.setStatus(3);
                    dynamicPictureAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Removes without asking. Size 2 means one picture plus the placeholder, so clearing
     * everything returns to the empty state, and the next upload recreates the placeholder through
     * initData.
     */
    private void showConfirmDialog(int position) {
        if (datas.size() == 2) {//如果数据包含加好其实就是包含一张其他图片,直接清空
            datas.clear();
        } else {
            datas.remove(position);
        }

        dynamicPictureAdapter.notifyDataSetChanged();
    }

    private void openServerSelect() {
        ServerSelectorActivity.open(this, new ServerSelectorActivity.ICallback() {
            @Override
            public void onSelected(ServiceDataUser info) {
                if (info == null) {
                    return;
                }
                // Stored for submitDynamic; a null selection keeps any earlier service.
                serverID = info.serviceId;
                fillServerPanel(info);
            }
        });
    }

    private void fillServerPanel(ServiceDataUser info) {
        ImageLoader.load(this, info.serviceImage, campus_publish_dynamic_server_img);
        campus_publish_dynamic_server_content.setText(info.serviceTitle);
        // The price is passed through CommonUtils.transformMoney before display, as returned by
        // the service info.
        campus_publish_dynamic_server_monry.setText("价格: " + CommonUtils.transformMoney(info.serviceAppPrice));
        campus_publish_dynamic_server_panel.setVisibility(View.VISIBLE);
    }

    private void showResultPanel(boolean isSuccess) {
        // Hidden here as well as in the end callback, so the panel never sits under the overlay.
        campus_publish_dynamic_loading.setVisibility(View.GONE);
        if (isSuccess) {
            campus_publish_dynamic_result_img.setImageResource(R.drawable.campus_publish_success_icon);
            campus_publish_dynamic_result_text.setText("发布成功");
        } else {
            campus_publish_dynamic_result_img.setImageResource(R.drawable.campus_publish_fail_icon);
            campus_publish_dynamic_result_text.setText("发布失败");
        }
        campus_publish_dynamic_result_panel.setVisibility(View.VISIBLE);
        ObjectAnimator oa = ObjectAnimator.ofFloat(campus_publish_dynamic_result_panel, "", new float[]{0, 1});//属性动画
        // Alpha is set by hand on each frame, fading the panel from 0 to 1 over the 800 ms
        // duration.
        oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float value = (float) a.getAnimatedValue();
                campus_publish_dynamic_result_panel.setAlpha(value);
            }
        });
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Disabled for the length of the fade and the following delay, so the post cannot
                // be resent while the result is shown; delayHideOrFinish enables it again.
                campus_publish_dynamic_submit.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                delayHideOrFinish(isSuccess);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        oa.setDuration(800);
        oa.start();
    }

    /**
     * Runs 1000 ms after the fade ends on the main thread: success closes the screen unless it is
     * already finishing, while failure hides the panel so the user can edit and retry.
     */
    private void delayHideOrFinish(final boolean isSuccess) {
        Handler h = new Handler(getMainLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                campus_publish_dynamic_submit.setEnabled(true);
                if (isSuccess) {
                    if (isFinishing()) {
                        return;
                    }
                    finish();
                } else {
                    campus_publish_dynamic_result_panel.setVisibility(View.GONE);//不成功隐藏
                }
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        // Matched by view identity against the four clickable views set up in onCreate.
        if (v == campus_publish_dynamic_back) {
            finish();
        } else if (v == campus_publish_dynamic_submit) {
            submitDynamic();
        } else if (v == campus_publish_dynamic_add_picture) {
            openPictureSelect();
        } else if (v == campus_publish_dynamic_add_server) {
            openServerSelect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate, so the observer no longer receives adapter
        // changes after this screen is destroyed.
        dynamicPictureAdapter.unregisterDataSetObserver(observer);
    }
}
