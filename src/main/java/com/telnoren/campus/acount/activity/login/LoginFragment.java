/*
 * Runs a phone-and-password login screen. Two text watchers track whether the username has exactly
 * 11 characters and the password at least 6, and recolour the login button to match. The click
 * handler covers login, clearing the username, toggling password visibility and opening
 * forgot-password. A login click checks the phone format and calls Allspark login. The returned
 * session id is stored on User, then a Tina request fetches base user info, which is saved and
 * reported to TCAgent before the hosting activity finishes. Failure code 1 opens a verification
 * dialog whose code re-runs the same login.
 */
package com.telnoren.campus.acount.activity.login;

import android.content.Context;
import android.os.Bundle;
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
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.android.allspark.Allspark;
import com.telnoren.android.allspark.net.callback.LoginCallback;
import com.telnoren.android.allspark.net.response.LoginResponse;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.dialog.VerificationDialog;
import com.telnoren.campus.acount.util.CheckEmoji;
import com.telnoren.campus.acount.util.CheckPhoneNumber;
import com.telnoren.campus.acount.util.CommonUtils;
import com.telnoren.campus.acount.util.StarPassword;
import com.telnoren.campus.community.zcUserBaseInfo.ZcUserBaseInfoGet;
import com.telnoren.campus.framework.ActivityDelegate;
import com.telnoren.campus.framework.bean.UserInfoBean;
import com.telnoren.campus.framework.user.User;

import org.jetbrains.annotations.NotNull;

public class LoginFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and used for the Allspark call, the dialog and the toasts. It is also cast
     * to ActivityDelegate to finish, so the host activity must be one.
     */
    private Context context;
    /**
     * Null makes a successful login navigate to /main/index. Any non-null value skips that
     * navigation, but the activity is still finished.
     */
    private String flag;
    private Button btLogin;
    private EditText etUsername;
    private ImageView delete;
    private EditText etPassword;
    private ImageView eye;
    private ProgressBar progressBar;

    /**
     * Written only by the two watchers. The button turns yellow when the watcher that just fired
     * finds both true. Each watcher turns it gray again as soon as its own condition fails.
     */
    private boolean isInputUser, isInputPassword;
    /**
     * Starts false, matching the StarPassword masking applied in initView; each eye click flips
     * it.
     */
    private boolean isShowPassword;

    // 设置flag，为null时登录成功后跳转首页
    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.lib_campus_account_fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {

        btLogin = (Button) view.findViewById(R.id.fragment_login_bt);
        // Every clickable view shares this fragment as listener, and onClick dispatches on the
        // view id.
        btLogin.setOnClickListener(this);

        delete = (ImageView) view.findViewById(R.id.fragment_login_delete);
        delete.setOnClickListener(this);

        etUsername = (EditText) view.findViewById(R.id.fragment_login_username);
        etUsername.addTextChangedListener(userWatcher);

        eye = (ImageView) view.findViewById(R.id.fragment_login_eye);
        eye.setOnClickListener(this);

        etPassword = (EditText) view.findViewById(R.id.fragment_login_password);
        etPassword.addTextChangedListener(passwordWatcher);
        // The password starts masked, which keeps it consistent with isShowPassword being false.
        etPassword.setTransformationMethod(new StarPassword());

        view.findViewById(R.id.fragment_login_forget).setOnClickListener(this);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_login_progress);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Login is gated only by CheckPhoneNumber on the username text. The watchers' button
        // colour does not block the click, so a short password is still sent.
        if (id == R.id.fragment_login_bt) {
            String phone = etUsername.getText().toString();
            boolean isPhone = CheckPhoneNumber.checkPhoneNumber(phone);
            if (isPhone) {
                // The keyboard is hidden before the request so the progress bar and toasts are not
                // covered.
                CommonUtils.hideSoftKeyboard(getActivity());
                login();
            } else {
                Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.fragment_login_forget) {
            //忘记密码跳转到忘记密码界面
            ARouter.getInstance().build("/account/forgetPassword").navigation();
        } else if (id == R.id.fragment_login_delete) {
            // Clearing the text fires userWatcher, which hides this delete icon and turns the
            // button gray.
            if (etUsername.getText().toString().length() > 0) {
                etUsername.setText("");
            }
        } else if (id == R.id.fragment_login_eye) {
            if (!isShowPassword) {
                isShowPassword = true;
                //显示密码
                eye.setImageResource(R.mipmap.lib_campus_account_eye_open);
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Moves the cursor to the end of the text after the display mode changes; the same
                // step follows in the hide branch.
                etPassword.setSelection(etPassword.getText().length());
            } else {
                isShowPassword = false;
                //隐藏密码
                eye.setImageResource(R.mipmap.lib_campus_account_eye_close);
                etPassword.setTransformationMethod(new StarPassword());
                etPassword.setSelection(etPassword.getText().length());
            }
        }
    }

    private void login() {
        // The first attempt carries no verification code; only the dialog path supplies one.
        login(null);
    }

    private void login(String verifyCode) {
        // The raw, untrimmed field contents are read at call time. A retry from the dialog
        // therefore sends whatever the fields hold at that moment.
        Allspark.getInstance(context).login(etUsername.getText().toString(), etPassword.getText().toString(), 0,
                verifyCode, new LoginCallback() {
                    @Override
                    public void onSuccess(@Nullable LoginResponse loginResponse) {
                        // Only a response carrying data continues. The session id is handed to
                        // obtainUserInfo, whose callbacks hide the progress bar.
                        if (loginResponse != null && loginResponse.getData() != null) {
                            final String sessionId = loginResponse.getData().getSessionId();
                            obtainUserInfo(sessionId);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, @NotNull LoginResponse loginResponse) {
                        // Code 1 opens the verification dialog, and code 33 shows a fixed
                        // wrong-password message. Code 6 and every other code show the server's
                        // errMsg. The progress bar is hidden in all of these cases, including
                        // while the dialog is open.
                        if (errCode == 1) {
                            //弹出验证码
                            getVerificationCode();

                        } else if (errCode == 33) {
                            Toast.makeText(getActivity(), "密码错误", Toast.LENGTH_SHORT).show();
                        } else if (errCode == 6) {
                            Toast.makeText(getActivity(), loginResponse.getErrMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), loginResponse.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onException(@NotNull Exception ex) {
                        super.onException(ex);
                        // Any exception in the login request gets one generic network-error toast,
                        // whatever its cause.
                        Toast.makeText(getActivity(), "网络出现异常", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onStart(long requestTs) {
                        super.onStart(requestTs);
                        // The bar stays visible until a login failure or exception, or until the
                        // user-info request reports back.
                        progressBar.setVisibility(View.VISIBLE);


                    }

                    @Override
                    public void onEnd(long requestTs) {
                        super.onEnd(requestTs);

                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // A new dialog is created on each code-1 failure. Confirming it calls login(verifyCode),
        // which runs the whole success and failure handling again.
        VerificationDialog verificationDialog = new VerificationDialog(context);
        verificationDialog.setSureListener(new VerificationDialog.SureListener() {
            @Override
            public void operate(String verifyCode) {
                login(verifyCode);
            }
        });
        verificationDialog.show();
    }


    private void obtainUserInfo(final String sessionId) {

        // The session id is stored on the User singleton before the info request is built and
        // sent.
        User.getInstance().setSessionId(sessionId);
        ZcUserBaseInfoGet.Request request = new ZcUserBaseInfoGet.Request();
        Tina.build().call(request).callBack(new TinaSingleCallBack<ZcUserBaseInfoGet>() {
            @Override
            public void onSuccess(ZcUserBaseInfoGet rsp) {

                // With data present, the result is converted and stored, logged to TCAgent with
                // the user id and name, and confirmed by toast. The app then navigates if flag is
                // null and finishes the activity. A null response or null data only hides the
                // progress bar and leaves the user on this screen.
                if (rsp != null && rsp.data != null) {
                    UserInfoBean pojo = User.nodeScheme2POJO(rsp.data);
                    User.getInstance().setUserInfo(pojo);
                    TCAgent.onLogin(String.valueOf(rsp.data.userId), TDAccount.AccountType.REGISTERED, rsp.data.userName);
                    Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                    if (flag == null) {
                        ARouter.getInstance().build("/main/index").navigation();
                    }
                    ((ActivityDelegate) context).finish();
                }
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFail(TinaException ex) {
                // A non-empty session id together with error code 5001 opens /account/baseInfo
                // with flag "login" and closes this screen. Any other failure shows the error
                // message and stays here.
                if (!TextUtils.isEmpty(sessionId) && ex.getCode() == 5001) {
                    ARouter.getInstance().build("/account/baseInfo").withString("flag", "login").navigation();
                    ((ActivityDelegate) context).finish();
                } else {
                    Toast.makeText(context,ex.getErrorMsg(),Toast.LENGTH_SHORT).show();
                }
                progressBar.setVisibility(View.GONE);
            }
        }).request();

    }


    /**
     * Drives the delete icon and the username half of the button state.
     */
    private TextWatcher userWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 用户名大于0显示删除图标
            if (s.length() > 0) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
            // Only a length of exactly 11 counts. Typing a 12th character sets isInputUser false
            // and turns the button gray again.
            if (s.length() == 11) {
                isInputUser = true;
                if (isInputPassword) {
                    btLogin.setBackgroundResource(R.drawable.lib_campus_account_login_bt_yellow);
                    btLogin.setTextColor(ContextCompat.getColor(getActivity(), R.color
                            .lib_campus_account_333333));
                }
            } else {
                isInputUser = false;
                btLogin.setBackgroundResource(R.drawable.lib_campus_account_login_bt_gray);
                btLogin.setTextColor(ContextCompat.getColor(getActivity(), R.color
                        .lib_campus_account_a1a1a1));
            }
        }
    };


    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 过滤表情
            int position = etPassword.getSelectionStart()-1;
            if(position >0){
                if(CheckEmoji.isEmojiCharacter(s.charAt(position))){
                    Editable text = etPassword.getText();
                    // On a match, the last two characters of the whole text are removed, not the
                    // ones around the cursor. For example, a length of 8 deletes indices 6 and 7.
                    // Editing inside afterTextChanged fires this watcher again for the shortened
                    // text.
                    text.delete(s.length()-2,s.length());
                }
            }

            // 密码大于0显示可视化文字图标
            if (s.length() > 0) {
                eye.setVisibility(View.VISIBLE);
            } else {
                eye.setVisibility(View.GONE);
            }
            // Six characters or more counts. Deleting back to 5 sets isInputPassword false and
            // turns the button gray, even if the username is valid.
            if (s.length() >= 6) {
                isInputPassword = true;
                if (isInputUser) {
                    btLogin.setBackgroundResource(R.drawable.lib_campus_account_login_bt_yellow);
                    btLogin.setTextColor(ContextCompat.getColor(getActivity(), R.color
                            .lib_campus_account_333333));
                }
            } else {
                isInputPassword = false;
                btLogin.setBackgroundResource(R.drawable.lib_campus_account_login_bt_gray);
                btLogin.setTextColor(ContextCompat.getColor(getActivity(), R.color
                        .lib_campus_account_a1a1a1));
            }

        }
    };

}
