/*
 * Runs the forgot-password screen, where the user enters a phone number, an SMS code and a new
 * password twice, then submits. Four TextWatchers each keep one completion flag and restyle the
 * submit button, which gets the active look only while all four flags hold. Tapping the code link
 * calls getVerification, which requests a FindBack security code; on success it starts a
 * one-second Timer countdown whose ticks are posted through handler onto the UI thread, and
 * timeFlag blocks new requests meanwhile. Submitting first verifies the phone and code with
 * getVerifySecurityCode, then hands the returned verify id to changePassword, which resets the
 * password and closes the screen.
 */
package com.telnoren.campus.acount.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.android.allspark.Allspark;
import com.telnoren.android.allspark.net.callback.FindBackPasswordCallback;
import com.telnoren.android.allspark.net.callback.SecurityCodeCallback;
import com.telnoren.android.allspark.net.callback.VerifyMessageCallback;
import com.telnoren.android.allspark.net.enums.SendSecurityCodeType;
import com.telnoren.android.allspark.net.response.SendSecurityCodeResponse;
import com.telnoren.android.allspark.net.response.VerifyMessageResponse;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.dialog.VerificationDialog;
import com.telnoren.campus.acount.util.CheckEmoji;
import com.telnoren.campus.acount.util.CheckPhoneNumber;
import com.telnoren.campus.acount.util.CommonUtils;
import com.telnoren.campus.acount.util.StarPassword;
import com.telnoren.campus.framework.ActivityDelegate;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

@Route(path = "/account/forgetPassword")
public class ForgetPasswordActivity extends ActivityDelegate implements View.OnClickListener {
    private EditText etPhoneNumber, etVerification, etPassword, etPasswordAgain;
    private ImageView delete, eye, eyeAgain;
    /**
     * One flag per input, each set only by that field's watcher; onClick rechecks all four before
     * submitting, so the button style alone never triggers a request.
     */
    private boolean isInputPhoneNumber, isInputVerification, isInputPassword, isInputPasswordAgain;
    private Button btChange;
    private TextView tvVerification;
    /**
     * Whether each password field is currently shown as typed; flipped on every tap of its eye
     * icon.
     */
    private boolean isShowPassword, isShowPasswordAgain;
    private int time;
    private Timer timer;
    /**
     * True from a code request until it fails or the countdown reaches zero. It blocks new code
     * requests, so no second Timer starts while one is pending or running.
     */
    private boolean timeFlag;
    private ProgressBar progressBar;

    /**
     * Shows the clear icon while the field has any text, and counts the number as entered at
     * exactly 11 characters; the actual format check happens later in CheckPhoneNumber.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
            if (editable.length() == 11) {
                isInputPhoneNumber = true;
                // The active style is applied only when the other three fields are already
                // complete; e.g. typing the 11th digit with a six-character code and both
                // passwords filled restyles the button.
                if (isInputPasswordAgain && isInputPassword && isInputVerification)
                    btSelected();
            } else {
                isInputPhoneNumber = false;
                // Any edit that leaves this field incomplete dims the button at once, whatever the
                // other fields hold.
                btNotSelected();
            }
        }
    };
    private TextWatcher verificationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A code counts only at exactly six characters, so both five and seven clear the flag.
            if (editable.length() == 6) {
                isInputVerification = true;
                if (isInputPassword && isInputPasswordAgain && isInputPhoneNumber)
                    btSelected();
            } else {
                isInputVerification = false;
                btNotSelected();
            }
        }
    };
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int position = etPassword.getSelectionStart();
            // When CheckEmoji flags the char just before the cursor, the last two chars of the
            // text are removed, the length of a surrogate pair. Changing the Editable here makes
            // afterTextChanged run again on the shortened text.
            if (position - 1 > 0 && CheckEmoji.isEmojiCharacter(editable.charAt(position - 1))) {
                Editable edit = etPassword.getText();
                edit.delete(editable.length() - 2, editable.length());
            }
            // Six or more characters count as a password; no upper bound is checked in this
            // watcher.
            if (editable.length() >= 6) {
                isInputPassword = true;
                if (isInputPasswordAgain && isInputPhoneNumber && isInputVerification)
                    btSelected();
            } else {
                isInputPassword = false;
                btNotSelected();
            }
        }
    };
    /**
     * Same emoji and length rules as passwordWatcher; whether both passwords match is only checked
     * on submit.
     */
    private TextWatcher passwordAgainWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int position = etPasswordAgain.getSelectionStart();
            if (position - 1 > 0 && CheckEmoji.isEmojiCharacter(editable.charAt(position - 1))) {
                Editable edit = etPasswordAgain.getText();
                edit.delete(editable.length() - 2, editable.length());
            }
            if (editable.length() >= 6) {
                isInputPasswordAgain = true;
                if (isInputPassword && isInputPhoneNumber && isInputVerification)
                    btSelected();
            } else {
                isInputPasswordAgain = false;
                btNotSelected();
            }
        }
    };
    //重新获取验证码前的倒计时（秒）
    private int countdown = 60;
    /**
     * Used as both the first delay and the period of the countdown Timer, in milliseconds.
     */
    private final int TIME = 1000;
    /**
     * Created with the activity on the UI thread; Timer tasks run on a background thread and post
     * through this handler so countdown and the TextView change only on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_account_activity_forget_password);
        CommonUtils.setStatusBarFontDark(this, true);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.lib_campus_account_f1f1f1));
        }
        ARouter.getInstance().inject(this);
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.header_title);
        tvTitle.setText("忘记密码");
        tvTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.lib_campus_account_f1f1f1));
        findViewById(R.id.header_left).setOnClickListener(this);

        progressBar = findViewById(R.id.activity_forget_progress);

        etPhoneNumber = findViewById(R.id.activity_forget_username);
        delete = findViewById(R.id.activity_forget_delete);
        etPhoneNumber.addTextChangedListener(phoneWatcher);
        delete.setOnClickListener(this);

        etVerification = findViewById(R.id.activity_forget_verification_et);
        etVerification.addTextChangedListener(verificationWatcher);
        tvVerification = findViewById(R.id.activity_forget_verification_tv);
        tvVerification.setOnClickListener(this);

        eye = findViewById(R.id.activity_forget_eye);
        eye.setOnClickListener(this);
        etPassword = findViewById(R.id.activity_forget_password);
        // Both password fields start masked with StarPassword; the eye icons swap this
        // transformation in onClick.
        etPassword.setTransformationMethod(new StarPassword());
        etPassword.addTextChangedListener(passwordWatcher);

        etPasswordAgain = findViewById(R.id.activity_forget_password_again);
        etPasswordAgain.setTransformationMethod(new StarPassword());
        etPasswordAgain.addTextChangedListener(passwordAgainWatcher);
        eyeAgain = findViewById(R.id.activity_forget_again_eye);
        eyeAgain.setOnClickListener(this);

        btChange = findViewById(R.id.activity_forget_change_bt);
        btChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_forget_verification_tv) {
            // Ignored while a code request is pending or the countdown runs, so repeated taps
            // cannot start overlapping requests and timers.
            if (!timeFlag) {
                getVerification(null);
            }
        } else if (id == R.id.activity_forget_change_bt) {
            // With all flags set, the phone format and the match of the two passwords are checked
            // before any network call is made.
            if (isInputVerification && isInputPhoneNumber && isInputPassword && isInputPasswordAgain) {
                if (!CheckPhoneNumber.checkPhoneNumber(etPhoneNumber.getText().toString())) {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
                    Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                } else {
                    getVerifySecurityCode();
                }
            } else {
                // With some field incomplete, only a short password gets a message; a missing
                // phone number or code is ignored without feedback.
                if (!isInputPassword) {
                    Toast.makeText(this, "密码长度为6-16位", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.activity_forget_delete) {
            if (!etPhoneNumber.getText().toString().equals(""))
                etPhoneNumber.setText("");
        } else if (id == R.id.activity_forget_eye) {
            if (!isShowPassword) {
                isShowPassword = true;
                eye.setImageResource(R.mipmap.lib_campus_account_eye_open);
                // HideReturnsTransformationMethod shows the text as typed; setSelection then puts
                // the cursor back at the end of the text after the swap.
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().length());
            } else {
                isShowPassword = false;
                eye.setImageResource(R.mipmap.lib_campus_account_eye_close);
                etPassword.setTransformationMethod(new StarPassword());
                etPassword.setSelection(etPassword.getText().length());
            }
        } else if (id == R.id.header_left) {
            finish();
        } else if (id == R.id.activity_forget_again_eye) {
            if (!isShowPasswordAgain) {
                isShowPasswordAgain = true;
                eyeAgain.setImageResource(R.mipmap.lib_campus_account_eye_open);
                etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPasswordAgain.setSelection(etPasswordAgain.getText().length());
            } else {
                isShowPasswordAgain = false;
                eyeAgain.setImageResource(R.mipmap.lib_campus_account_eye_close);
                etPasswordAgain.setTransformationMethod(new StarPassword());
                etPasswordAgain.setSelection(etPasswordAgain.getText().length());
            }
        }
    }

    /**
     * Only changes the button's background and text color; clicks are handled the same in either
     * style.
     */
    private void btSelected() {
        btChange.setBackgroundResource(R.drawable.lib_campus_account_login_bt_yellow);
        btChange.setTextColor(ContextCompat.getColor(this, R.color.lib_campus_account_333333));
    }

    private void btNotSelected() {
        btChange.setBackgroundResource(R.drawable.lib_campus_account_login_bt_gray);
        btChange.setTextColor(ContextCompat.getColor(this, R.color.lib_campus_account_a1a1a1));
    }

    /**
     * Shows the start value right away, then returns a task whose every run posts one tick to the
     * UI thread. Example: scheduled with TIME as delay and period, the label reads 60, then 59 one
     * second later; after 60 ticks countdown hits 0, the Timer is cancelled, the label reverts,
     * timeFlag clears and countdown returns to 60 for the next request.
     */
    private TimerTask timerTask() {
        tvVerification.setText("已发送（" + countdown + "秒)");
        tvVerification.setTextColor(ContextCompat.getColor(this, R.color.lib_campus_account_999999));
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        countdown--;
                        tvVerification.setText("已发送（" + countdown + "秒)");
                        if (countdown <= 0) {
                            if (timer != null) {
                                timer.cancel();
                            }
                            tvVerification.setText("获取验证码");
                            tvVerification.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.lib_campus_account_ea8906));
                            timeFlag = false;
                            countdown = 60;
                        }
                    }
                });
            }
        };
        return timerTask;
    }

    /**
     * 根据用户输入的手机号，获取手机验证码
     */
    public void getVerification(final String code) {
        if (!CheckPhoneNumber.checkPhoneNumber(etPhoneNumber.getText().toString())) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the request goes out, so taps while it is still pending are ignored.
        timeFlag = true;
        Allspark.getInstance(this).
                sendMessageSecurityCode(SendSecurityCodeType.FindBack,
                        etPhoneNumber.getText().toString(), code,
                        new SecurityCodeCallback() {
                            @Override
                            public void onSuccess(@NotNull SendSecurityCodeResponse sendSecurityCodeResponse) {
                                Toast.makeText(ForgetPasswordActivity.this, "短信发送中", Toast.LENGTH_SHORT).show();
                                // A new Timer is made per successful request, and this field is
                                // what the last tick cancels.
                                timer = new Timer();
                                timer.schedule(timerTask(), TIME, TIME);
                                timeFlag = true;
                            }

                            @Override
                            public void onFailure(int errorCode, @NotNull String message) {
                                timeFlag = false;
                                // Error code 1 opens VerificationDialog instead of a toast;
                                // confirming there calls getVerification again with the entered
                                // code.
                                if (1 == errorCode) {
                                    getVerificationCode();
                                } else {
                                    Toast.makeText(ForgetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onException(@NotNull Exception e) {
                                super.onException(e);
                                timeFlag = false;
                                Toast.makeText(ForgetPasswordActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        });
    }


    /**
     * Second step of submit: sends the phone number, the new password from etPassword and the
     * verify id from getVerifySecurityCode. On success the screen closes; on failure the
     * callback's message is toasted. This call's onEnd or onException hides the progress bar that
     * getVerifySecurityCode showed.
     */
    private void changePassword(String verifyCode) {
        Allspark.getInstance(this).findBackPassword(etPhoneNumber.getText().toString(), etPassword.getText().toString(), verifyCode
                , new FindBackPasswordCallback() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(ForgetPasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, @NotNull String message) {
                        Toast.makeText(ForgetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart(long time) {
                        super.onStart(time);
                    }

                    @Override
                    public void onEnd(long time) {
                        super.onEnd(time);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onException(Exception e) {
                        super.onException(e);
                        Toast.makeText(ForgetPasswordActivity.this, "网路错误", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * First step of submit: checks the phone number and SMS code. Its onStart shows the progress
     * bar, which stays visible through a success into changePassword; only failure or an exception
     * here hides it.
     */
    private void getVerifySecurityCode() {
        Allspark.getInstance(this).verifySecurityCode(etPhoneNumber.getText().toString(), etVerification.getText().toString(),
                new VerifyMessageCallback() {
                    @Override
                    public void onSuccess(@NotNull VerifyMessageResponse verifyMessageResponse) {
                        // The verify id is passed on as a decimal string; e.g. getVerifyId()
                        // returning 42 becomes "42".
                        if (null != verifyMessageResponse) {
                            if (null != verifyMessageResponse.getData())
                                changePassword(Long.toString(verifyMessageResponse.getData().getVerifyId()));
                            else
                                changePassword("123456");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, @NotNull String message) {
                        Toast.makeText(ForgetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onStart(long time) {
                        super.onStart(time);
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd(long time) {
                        super.onEnd(time);
                    }

                    @Override
                    public void onException(Exception e) {
                        super.onException(e);
                        Toast.makeText(ForgetPasswordActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Opens VerificationDialog and feeds the code the user confirms back into getVerification,
     * which requests a new SMS code with it.
     */
    private void getVerificationCode() {
        VerificationDialog dialog = new VerificationDialog(this);
        dialog.show();
        dialog.setSureListener(new VerificationDialog.SureListener() {
            @Override
            public void operate(String code) {
                getVerification(code);
            }
        });
    }
}
