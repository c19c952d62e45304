/*
 * Runs a sign-up screen that collects a phone number, an SMS code and a password typed twice, then
 * registers the account through Allspark. Four text watchers each set one readiness flag from
 * their field's length and recolor the register button, which turns yellow only when all four
 * flags hold. A click on the button checks the phone format, surrounding spaces and password
 * equality before calling register. The code label asks Allspark to send an SMS; on success a
 * Timer, posting to the main Handler, counts sixty seconds down on the label, and a failure with
 * code 1 opens a dialog whose entered code resends the request. A successful registration stores
 * the session id, routes to the base-info page and finishes the host activity.
 */
package com.telnoren.campus.acount.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnoren.android.allspark.Allspark;
import com.telnoren.android.allspark.net.callback.RegisterCallback;
import com.telnoren.android.allspark.net.callback.SecurityCodeCallback;
import com.telnoren.android.allspark.net.enums.SendSecurityCodeType;
import com.telnoren.android.allspark.net.response.RegisterResponse;
import com.telnoren.android.allspark.net.response.SendSecurityCodeResponse;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.dialog.VerificationDialog;
import com.telnoren.campus.acount.util.CheckEmoji;
import com.telnoren.campus.acount.util.CheckPhoneNumber;
import com.telnoren.campus.acount.util.StarPassword;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.user.User;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class RegisterFragment extends Fragment implements View.OnClickListener{
    private Button btRegister;
    private ImageView eye;
    private ImageView eyeAgain;
    private boolean isShowPassword;// 判断是否显示密码
    private boolean isShowPasswordAgain;
    private ImageView delete;
    private EditText etUser,etVerification,etPassword,etPasswordAgain;
    private TextView tvVerification;
    /**
     * Each flag is rewritten on every edit of its own field, and onClick requires all four before
     * it looks at the field contents.
     */
    private boolean isInputPhoneNumber, isInputPassword, isInputPasswordAgain,isInputVerification;// 输入手机号,密码是否达到要求
    /**
     * Saved in onAttach; used for the Allspark instance, the countdown colors and the dialog, and
     * cast to ActivityDelegate after a successful registration.
     */
    private Context context;
    private ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.lib_campus_account_fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Finds the views and attaches listeners and watchers; both password fields start masked with
     * StarPassword, which matches the show flags starting false.
     */
    private void initView(View view) {
        btRegister = (Button) view.findViewById(R.id.fragment_register_bt);
        btRegister.setOnClickListener(this);
        view.findViewById(R.id.fragment_register_agreement).setOnClickListener(this);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_register_progress);
        delete = (ImageView) view.findViewById(R.id.fragment_register_delete);
        delete.setOnClickListener(this);
        etUser = (EditText) view.findViewById(R.id.fragment_register_username);
        etUser.addTextChangedListener(userWatcher);
        etVerification=(EditText)view.findViewById(R.id.fragment_register_verification_et);
        etVerification.addTextChangedListener(verificationWatcher);
        tvVerification=(TextView)view.findViewById(R.id.fragment_register_verification_tv);
        tvVerification.setOnClickListener(this);
        eye = (ImageView) view.findViewById(R.id.fragment_register_eye);
        eye.setOnClickListener(this);
        etPassword=(EditText)view.findViewById(R.id.fragment_register_password);
        etPassword.setTransformationMethod(new StarPassword());
        etPassword.addTextChangedListener(passwordWatcher);
        eyeAgain = (ImageView) view.findViewById(R.id.fragment_register_eye_again);
        eyeAgain.setOnClickListener(this);
        etPasswordAgain=(EditText)view.findViewById(R.id.fragment_register_password_again);
        etPasswordAgain.setTransformationMethod(new StarPassword());
        etPasswordAgain.addTextChangedListener(passwordAgainWatcher);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * A click on the verification label is ignored while a code request is pending or a countdown
     * runs, because timeFlag stays true from the request until it fails or the counter reaches zero.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_register_verification_tv) {
            if(!timeFlag){
                obtainVerificationCode();
            }
        } else if (id == R.id.fragment_register_bt) {
            // If any flag is false the click does nothing at all; the gray button is never
            // disabled, only recolored.
            if (isInputPhoneNumber && isInputPasswordAgain &&isInputVerification && isInputPassword) {
                // The watcher only counts 11 characters, so the format itself is checked here by
                // CheckPhoneNumber.
                if (!CheckPhoneNumber.checkPhoneNumber(etUser.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }else if (etPassword.getText().toString().trim().length()!=etPassword.getText().toString().length()){
                    Toast.makeText(getActivity(), "密码前后不要有空格哟", Toast.LENGTH_SHORT).show();
                }else if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
                    Toast.makeText(getActivity(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                }else{
                    register();
                }
            }
        } else if (id == R.id.fragment_register_agreement) {
            ARouter.getInstance().build("/hybrid/register_protocol").navigation();
        } else if (id == R.id.fragment_register_eye) {
            // Toggles between plain text and StarPassword masking, swapping the eye icon to match.
            if (!isShowPassword) {
                isShowPassword = true;
                eye.setImageResource(R.mipmap.lib_campus_account_eye_open);
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // The caret is put back at the end of the text after the transformation method
                // changes.
                etPassword.setSelection(etPassword.getText().length());
            } else {
                isShowPassword = false;
                eye.setImageResource(R.mipmap.lib_campus_account_eye_close);
                etPassword.setTransformationMethod(new StarPassword());
                etPassword.setSelection(etPassword.getText().length());
            }
        } else if (id == R.id.fragment_register_delete) {
            // Clearing the text fires userWatcher, which hides this icon and clears
            // isInputPhoneNumber.
            if (etUser.getText().toString().length() > 0) {
                etUser.setText("");
            }
        } else if (id == R.id.fragment_register_eye_again) {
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

    private TextWatcher userWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is visible only while the phone field has text.
            if (s.length() > 0) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }

            // Only exactly 11 characters count as a phone number here; with 10 or 12 the flag
            // drops and the button turns gray.
            if (s.length() == 11) {
                isInputPhoneNumber = true;
                // The button turns yellow only when this edit completes the last of the four
                // flags.
                if (isInputPassword && isInputPasswordAgain && isInputVerification) {
                    btRegister.setBackgroundResource(R.drawable.lib_campus_account_login_bt_yellow);// 改变背景
                    btRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.lib_campus_account_333333));// 改变字体颜色
                }
            } else {
                // Any field falling short turns the button gray regardless of the other flags.
                isInputPhoneNumber = false;
                btRegister.setBackgroundResource(R.drawable.lib_campus_account_login_bt_gray);// 改变背景
                btRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.lib_campus_account_a1a1a1));// 改变字体颜色
            }
        }
    };

    private TextWatcher verificationWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The verification code must be exactly 6 characters long.
            if (s.length() == 6) {
                isInputVerification = true;
                if (isInputPhoneNumber && isInputPassword && isInputPasswordAgain) {
                    btRegister.setBackgroundResource(R.drawable.lib_campus_account_login_bt_yellow);// 改变背景
                    btRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.lib_campus_account_333333));// 改变字体颜色
                }
            } else {
                isInputVerification = false;
                btRegister.setBackgroundResource(R.drawable.lib_campus_account_login_bt_gray);// 改变背景
                btRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.lib_campus_account_a1a1a1));// 改变字体颜色
            }
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Index of the character just before the caret, normally the one just typed; a caret
            // at position 0 or 1 gives an index of at most 0, so the check is skipped.
            int index = etPassword.getSelectionStart() - 1;
            if (index > 0) {
                // If that character is an emoji per CheckEmoji, the last two chars of the whole
                // text are removed.
                if (CheckEmoji.isEmojiCharacter(s.charAt(index))){
                    Editable edit = etPassword.getText();
                    // This deletion edits the same text again, so the watcher runs once more on
                    // the shortened text and recomputes the flag from it.
                    edit.delete(s.length() - 2, s.length());
                }
            }

            // At least 6 characters; unlike the phone and code fields there is no upper bound.
            if (s.length() >= 6) {
                isInputPassword = true;
                if (isInputPhoneNumber && isInputPasswordAgain && isInputVerification) {
                    btRegister.setBackgroundResource(R.drawable.lib_campus_account_login_bt_yellow);// 改变背景
                    btRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.lib_campus_account_333333));// 改变字体颜色
                }
            } else {
                isInputPassword = false;
                btRegister.setBackgroundResource(R.drawable.lib_campus_account_login_bt_gray);// 改变背景
                btRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.lib_campus_account_a1a1a1));// 改变字体颜色
            }
        }
    };
    private TextWatcher passwordAgainWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors the first password watcher: the character before the caret is checked
            // against CheckEmoji and the last two chars are removed.
            int index = etPasswordAgain.getSelectionStart() - 1;
            if (index > 0) {
                if (CheckEmoji.isEmojiCharacter(s.charAt(index))){
                    Editable edit = etPasswordAgain.getText();
                    edit.delete(s.length() - 2, s.length());
                }
            }

            // Same minimum of 6 characters as the first password field.
            if (s.length() >= 6) {
                isInputPasswordAgain = true;
                if (isInputPhoneNumber && isInputPassword && isInputVerification) {
                    btRegister.setBackgroundResource(R.drawable.lib_campus_account_login_bt_yellow);// 改变背景
                    btRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.lib_campus_account_333333));// 改变字体颜色
                }
            } else {
                isInputPasswordAgain = false;
                btRegister.setBackgroundResource(R.drawable.lib_campus_account_login_bt_gray);// 改变背景
                btRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.lib_campus_account_a1a1a1));// 改变字体颜色
            }
        }
    };

    /**
     * Created anew on each successful code request and cancelled when the countdown reaches zero.
     */
    private Timer timer;
    /**
     * Seconds left in the countdown; it starts at 60 and is reset to 60 when a countdown ends.
     */
    private int i = 60;

    /**
     * Shows the starting value and gray color at once, then returns a task that each tick
     * decrements i and redraws the label; e.g. the first tick shows 59 and the sixtieth tick
     * reaches 0 and restores the label.
     */
    private TimerTask timerTask() {
        tvVerification.setText("已发送（" + i + "秒)");
        tvVerification.setTextColor(ContextCompat.getColor(context, R.color.lib_campus_account_999999));
        TimerTask timerTask = new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's own background thread, so the view update and the
                // counter change are posted to the Handler.
                handler.post(new Runnable() {
                    public void run() {
                        i--;
                        tvVerification.setText("已发送（" + i + "秒)");
                        if (i <= 0) {
                            if(timer!=null){
                                // Cancelling stops further ticks; the label text, color, timeFlag
                                // and counter are then restored.
                                timer.cancel();
                            }
                            tvVerification.setText("获取验证码");
                            tvVerification.setTextColor(ContextCompat.getColor(context, R.color.lib_campus_account_ea8906));
                            // Clearing the flag lets the next click on the label request a new
                            // code.
                            timeFlag=false;
                            i=60;
                        }
                    }
                });
            }
        };
        return timerTask;
    }
    /**
     * Milliseconds used as both the first delay and the period of the countdown ticks.
     */
    private final int TIME=1000;
    /**
     * True from the moment a code is requested until that request fails or the countdown ends;
     * onClick ignores the label while it is set.
     */
    private boolean timeFlag;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler();

    /**
     * The first request sends no code; only the dialog path supplies one.
     */
    private void obtainVerificationCode(){
        obtainVerificationCode(null);
    }
    /**
     * code is the value entered in VerificationDialog, or null for a plain request.
     */
    private void obtainVerificationCode(String code) {
        // An invalid number shows a toast and returns before timeFlag is set, so the label stays
        // clickable.
        if (!CheckPhoneNumber.checkPhoneNumber(etUser.getText().toString())) {
            Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the network call so repeated taps cannot send a second request while this one
        // is pending.
        timeFlag=true;
        Allspark.getInstance(context).sendMessageSecurityCode(SendSecurityCodeType.Register,etUser.getText().toString(),code,new SecurityCodeCallback() {
            @Override
            public void onSuccess(@NotNull SendSecurityCodeResponse sendSecurityCodeResponse) {
                Toast.makeText(getActivity(),"短信发送中",Toast.LENGTH_SHORT).show();
                // The countdown starts only after the server accepts the request, with its first
                // tick one second later.
                timer = new Timer();
                timer.schedule(timerTask(), TIME, TIME);
                timeFlag=true;
            }

            @Override
            public void onFailure(int i, @NotNull String s) {
                timeFlag=false;
                // Failure code 1 leads to the code dialog instead of a toast; every other code
                // shows the server message.
                if(i==1){
                    getVerificationCode();
                }else{
                    Toast.makeText(getActivity(),s,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(@NotNull Exception e) {
                super.onException(e);
                // An exception re-enables the label but starts no countdown.
                timeFlag=false;
            }

        });
    }

    /**
     * Confirming the dialog resends the request with the entered code through the same callbacks,
     * so another code-1 failure opens a fresh dialog.
     */
    private void getVerificationCode() {
        VerificationDialog dialog=new VerificationDialog(context);
        dialog.setSureListener(new VerificationDialog.SureListener() {
            @Override
            public void operate(String code) {
                obtainVerificationCode(code);
            }
        });
        dialog.show();
    }

    private void register() {
        // Sends the phone number, SMS code and password as typed, plus three fixed numbers, to
        // Allspark's register call.
        Allspark.getInstance(context).register(etUser.getText().toString(),etVerification.getText().toString(),etPassword.getText().toString(),0,753,1,new RegisterCallback() {

            @Override
            public void onStart(long timestamp) {
                super.onStart(timestamp);
                // onStart shows the spinner and onEnd hides it.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.Nullable RegisterResponse registerResponse) {
                // A null response or a response without data shows nothing and leaves the user on
                // this screen.
                if(registerResponse!=null&&registerResponse.getData()!=null){
                    Toast.makeText(getActivity(),"注册成功",Toast.LENGTH_SHORT).show();
                    // The session id is stored in the shared User before navigation, so the next
                    // page can read it.
                    User.getInstance().setSessionId(registerResponse.getData().getSessionId());
                    ARouter.getInstance().build("/account/baseInfo").withString("flag","register").navigation();
                    // The host must implement ActivityDelegate; any other host makes this cast
                    // throw ClassCastException.
                    ActivityDelegate activityDelegate= (ActivityDelegate) context;
                    activityDelegate.finish();
                }
            }

            @Override
            public void onFailure(int i, @NotNull String s) {
                Toast.makeText(getActivity(),s,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEnd(long timestamp) {
                super.onEnd(timestamp);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onException(@NotNull Exception e) {
                super.onException(e);
                Toast.makeText(getActivity(),"网络出现异常",Toast.LENGTH_SHORT).show();
                // The spinner is hidden here as well as in onEnd after an exception.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
