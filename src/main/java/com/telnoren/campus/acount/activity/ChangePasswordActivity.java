/*
 * Checks the two typed passwords locally, then calls Allspark's modifyPassword with the session id
 * from User and shows the outcome. A progress bar shows while the call runs, a toast follows
 * success, failure or exception, and only success closes the screen. The header's back button and
 * the submit button share one onClick, told apart by view id.
 */
package com.telnoren.campus.acount.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telnoren.android.allspark.Allspark;
import com.telnoren.android.allspark.net.callback.ModifyCallback;
import com.telnoren.android.allspark.net.response.ModifyResponse;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.util.CommonUtils;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.user.User;

import org.jetbrains.annotations.NotNull;

/**
 * The signed-in user's password change, opened from the settings screen: the old password and the
 * new one go to the account server with the session.
 */
@Route(path = "/account/changePassword")
public class ChangePasswordActivity extends ActivityDelegate implements View.OnClickListener {
    private EditText etOldPassword, etNewPassword;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_account_activity_change_password);
        CommonUtils.setStatusBarFontDark(this, true);
        // setStatusBarColor exists only from Lollipop on, so older devices keep the default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.lib_campus_account_f1f1f1));
        }
        TextView tvTitle = findViewById(R.id.header_title);
        tvTitle.setText("修改密码");
        tvTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.lib_campus_account_f1f1f1));
        findViewById(R.id.header_left).setOnClickListener(this);
        etOldPassword = findViewById(R.id.activity_change_old_password);
        etNewPassword = findViewById(R.id.activity_change_new_password);
        progressBar = findViewById(R.id.activity_change_progress);
        findViewById(R.id.activity_change_bt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the header button is treated as submit.
        if (v.getId() == R.id.header_left) {
            finish();
            return;
        }
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        // The new password must be 6 to 16 characters inclusive: 5 or 17 are refused, 6 and 16
        // pass. The old password only has to be non-empty, and an empty one gets the same toast.
        if (oldPassword.isEmpty() || newPassword.length() < 6 || newPassword.length() > 16) {
            Toast.makeText(this, "密码长度为6-16位", Toast.LENGTH_SHORT).show();
            return;
        }
        // The session id is read at tap time, so the current session is the one sent.
        Allspark.getInstance(this).modifyPassword(User.getInstance().getSessionId(), oldPassword, newPassword, null,
                new ModifyCallback() {
                    @Override
                    public void onSuccess(@NotNull ModifyResponse modifyResponse) {
                        Toast.makeText(ChangePasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        // Only success closes the screen; failures leave the typed text for
                        // another try.
                        finish();
                    }

                    @Override
                    public void onFailure(int errCode, @NotNull String errMsg) {
                        // errMsg is shown as received from the callback.
                        Toast.makeText(ChangePasswordActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart(long time) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd(long time) {
                        // Hides the bar that onStart showed.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onException(@NotNull Exception e) {
                        // The exception path hides the bar itself and shows a fixed network-error
                        // toast rather than e's message.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ChangePasswordActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
