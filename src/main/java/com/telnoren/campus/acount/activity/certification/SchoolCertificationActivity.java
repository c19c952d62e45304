/*
 * Keeps the two upload keys in fields that stay null until their upload succeeds, and submitting
 * is only reached once both are set. A tap on either picture view opens the picker for one image
 * and uploads it. On success, upload stores the key under the tapped view's id and shows the local
 * file in that same view. The progress view is shown in the upload's start callback and hidden in
 * its end callback. After a successful submit, the flag injected by ARouter decides whether the
 * skills screen opens before this one finishes.
 */
package com.telnoren.campus.acount.activity.certification;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.hydra.pandora.Pandora;
import com.squareup.picasso.Picasso;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.android.cloud_storage.CloudStorage;
import com.telnoren.android.cloud_storage.UpCallback;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.util.CommonUtils;
import com.telnoren.campus.community.certZcUserInfo.CertZcUserInfoPost;
import com.telnoren.campus.framework.ActivityDelegate;

import java.io.File;

import kotlin.Unit;

/**
 * School certification: a picture of the student card's detail page and one of its enrolment page,
 * each picked (Pandora) and uploaded (CloudStorage), then POST /community/certZcUserInfo with the
 * two keys. The base info flow (flag "personal" or none) goes on to the skills screen, which closes
 * base info; from the personal page ("personalDetail") it only closes.
 */
@Route(path = "/account/schoolCertification")
public class SchoolCertificationActivity extends ActivityDelegate implements View.OnClickListener {

    /**
     * Filled from the "flag" route extra by ARouter's inject in onCreate; stays null when the
     * caller passed none.
     */
    @Autowired
    public String flag;
    /**
     * Upload key of the detail-page picture, null until its upload succeeds; a later upload from
     * the same view overwrites it.
     */
    private String detailImg;
    private String enrollmentImg;
    private View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_account_activity_certification);
        CommonUtils.setStatusBarFontDark(this, true);
        // Copies the route extras into flag, which commit's callback reads later.
        ARouter.getInstance().inject(this);

        ((TextView) findViewById(R.id.header_title)).setText("学校认证");
        findViewById(R.id.header_left).setOnClickListener(this);
        findViewById(R.id.account_certification_detail).setOnClickListener(this);
        findViewById(R.id.account_certification_enrollment).setOnClickListener(this);
        findViewById(R.id.account_certification_commit).setOnClickListener(this);
        progressBar = findViewById(R.id.account_certification_progress);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_left) {
            finish();
        } else if (id == R.id.account_certification_detail || id == R.id.account_certification_enrollment) {
            // The tapped view is the ImageView that later shows the picture, and its id tells
            // upload which key to set.
            final ImageView view = (ImageView) v;
            // Asks the picker for at most one picture; an empty result uploads nothing and leaves
            // the keys as they were.
            Pandora.open(this, 1, paths -> {
                if (!paths.isEmpty()) {
                    upload(view, paths.get(0));
                }
                // The picker's callback is a Kotlin function, so it must return Unit.
                return Unit.INSTANCE;
            });
        } else if (id == R.id.account_certification_commit) {
            // A null key means that picture's upload has not succeeded yet, so the request is
            // never sent with a missing key.
            if (detailImg == null || enrollmentImg == null) {
                Toast.makeText(this, "请上传两张照片", Toast.LENGTH_SHORT).show();
            } else {
                commit();
            }
        }
    }

    private void upload(final ImageView view, final String path) {
        new CloudStorage().up(path, new UpCallback() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String host, String key) {
                // Any view other than the detail one is taken to be the enrollment view, since
                // only these two views call upload.
                if (view.getId() == R.id.account_certification_detail) {
                    detailImg = key;
                } else {
                    enrollmentImg = key;
                }
                // Shows the local file the user picked, not the uploaded copy.
                Picasso.with(SchoolCertificationActivity.this).load(new File(path)).into(view);
            }

            @Override
            public void onFail(int httpCode, String error) {
                Toast.makeText(SchoolCertificationActivity.this, "上传图片失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Exception e) {
                Toast.makeText(SchoolCertificationActivity.this, "上传图片失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEnd() {
                // Hides the progress view that onStart showed.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void commit() {
        CertZcUserInfoPost.Request request = new CertZcUserInfoPost.Request();
        request.detailImg = detailImg;
        request.enrollmentImg = enrollmentImg;
        Tina.build().call(request).callBack(new TinaSingleCallBack<CertZcUserInfoPost>() {
            @Override
            public void onSuccess(CertZcUserInfoPost response) {
                // A null response and a response with success false both count as a failed submit
                // and keep the screen open.
                if (response != null && response.success) {
                    // Example: with flag "personal" or null, the skills screen opens with the same
                    // flag and this screen finishes; with "personalDetail" it only finishes.
                    if (!"personalDetail".equals(flag)) {
                        ARouter.getInstance().build("/account/skill").withString("flag", flag).navigation();
                    }
                    finish();
                } else {
                    Toast.makeText(SchoolCertificationActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(TinaException e) {
                Toast.makeText(SchoolCertificationActivity.this, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }).request();
    }
}
