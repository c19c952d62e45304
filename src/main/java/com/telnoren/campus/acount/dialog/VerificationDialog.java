/*
 * Shows a dialog with a captcha image and a text field, and passes the typed text to a
 * SureListener when the user confirms. The image is requested from Allspark during construction
 * and again whenever the image is tapped. isLoading blocks overlapping tap-started requests until
 * a callback clears it. show opens the dialog and then raises the soft keyboard on the text field
 * after a short delay.
 */
package com.telnoren.campus.acount.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.telnoren.android.allspark.Allspark;
import com.telnoren.android.allspark.net.callback.CaptchaCallback;
import com.telnoren.campus.acount.R;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class VerificationDialog implements View.OnClickListener {
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private Context context;
    private ImageView mImgVi;
    private EditText mEt;
    private SureListener listener;
    /**
     * True only while a tap-started captcha request is pending; both callbacks set it back to
     * false.
     */
    private boolean isLoading = false;


    public VerificationDialog(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.lib_campus_account_dialog_verification, null);
        builder.setView(view);

        mImgVi = view.findViewById(R.id.lib_account_verification_imgVi);
        mImgVi.setOnClickListener(this);
        mEt = view.findViewById(R.id.lib_account_verification_et);
        view.findViewById(R.id.lib_account_verification_cancel).setOnClickListener(this);
        view.findViewById(R.id.lib_account_verification_sure).setOnClickListener(this);

        // The first captcha fetch starts before the dialog is created and does not set isLoading,
        // so a tap during that fetch can start a second request.
        getVerification();
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
        // The keyboard request runs 200 ms later on the Timer's own thread, after show has begun
        // opening the dialog window.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showKeyBoard();
            }
        }, 200);
    }

    private void showKeyBoard() {
        if (mEt != null) {
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputManager.showSoftInput(mEt, 1);
        }
    }

    private void getVerification() {
        Allspark.getInstance(context).getCodeBitmap(new CaptchaCallback() {
            @Override
            public void onSuccess(@NotNull Bitmap bitmap) {
                mImgVi.setImageBitmap(bitmap);
                isLoading = false;
            }

            @Override
            public void onFailure(int i, @NotNull String s) {
                // On failure the previous image stays in place, and clearing the flag lets a later
                // tap retry.
                isLoading = false;
            }
        });
    }

    public interface SureListener {
        void operate(String str);
    }

    public void setSureListener(SureListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lib_account_verification_sure) {
            // An empty field keeps the dialog open and calls nothing, though a field of only
            // spaces still counts as input. Otherwise the text goes to the listener, if one is
            // set, and then the dialog closes.
            if (!mEt.getText().toString().equals("")) {
                if (listener != null) {
                    listener.operate(mEt.getText().toString());
                }
                dialog.dismiss();
            }
        } else if (id == R.id.lib_account_verification_cancel) {
            dialog.dismiss();
        } else if (id == R.id.lib_account_verification_imgVi) {
            if (!isLoading) {
                getVerification();
                // The flag is set after the request is sent, so further taps are ignored until a
                // callback arrives.
                isLoading = true;
            }
        }
    }
}
