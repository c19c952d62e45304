/*
 * Builds the two tab fragments once, then only shows one and hides the other, so each keeps its
 * input while the user switches tabs. After recreation the fragment manager hands back the tagged
 * fragments. Only when either one is missing are both created and added again. select() is the
 * single place that changes which fragment shows and which tab label takes the selected colour.
 */
package com.telnoren.campus.acount.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telnoren.campus.acount.R;
import com.telnoren.campus.acount.util.CommonUtils;
import com.telnoren.campus.framework.ActivityDelegate;

/**
 * Log in and register, as two tabs. The extra "flag" = "register" opens the register tab; the
 * login tab's own flag stays null, so a login always goes on to the main screen.
 */
@Route(path = "/account/login")
public class LoginActivity extends ActivityDelegate implements View.OnClickListener {
    private TextView tabLogin, tabRegister;
    private Fragment loginFragment, registerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_account_activity_login);
        CommonUtils.setStatusBarFontDark(this, true);
        tabLogin = findViewById(R.id.lib_campus_account_login_tab_login);
        tabRegister = findViewById(R.id.lib_campus_account_login_tab_register);
        tabLogin.setOnClickListener(this);
        tabRegister.setOnClickListener(this);

        // Looks the fragments up by tag so that a recreated activity reuses the restored ones
        // instead of adding duplicates.
        loginFragment = getSupportFragmentManager().findFragmentByTag("login");
        registerFragment = getSupportFragmentManager().findFragmentByTag("register");
        if (loginFragment == null || registerFragment == null) {
            loginFragment = new LoginFragment();
            registerFragment = new RegisterFragment();
            // commitNow adds both fragments at once, so they exist before select's transaction
            // shows one and hides the other.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lib_campus_account_login_container, loginFragment, "login")
                    .add(R.id.lib_campus_account_login_container, registerFragment, "register")
                    .commitNow();
        }
        // Only the extra value "register" opens the register tab; any other value, or none, opens
        // login.
        select("register".equals(getIntent().getStringExtra("flag")));
    }

    @Override
    public void onClick(View v) {
        // Any click other than the register tab's, which here means the login tab, selects login.
        select(v.getId() == R.id.lib_campus_account_login_tab_register);
    }

    private void select(boolean register) {
        getSupportFragmentManager().beginTransaction()
                .show(register ? registerFragment : loginFragment)
                .hide(register ? loginFragment : registerFragment)
                .commitNow();
        // The shown tab's label takes the first colour and the hidden tab's label takes the
        // second.
        int on = ContextCompat.getColor(this, R.color.lib_campus_account_333333);
        int off = ContextCompat.getColor(this, R.color.lib_campus_account_999999);
        tabLogin.setTextColor(register ? off : on);
        tabRegister.setTextColor(register ? on : off);
    }
}
