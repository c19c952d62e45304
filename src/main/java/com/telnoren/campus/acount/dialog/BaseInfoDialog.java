/*
 * Wraps an AlertDialog built once from the custom layout, and the instance listens to both
 * buttons. Cancel dismisses the dialog directly, while sure only forwards to the callback and
 * leaves the dialog open.
 */
package com.telnoren.campus.acount.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telnoren.campus.acount.R;

/**
 * Asks a certified user to confirm a change of base info, which puts the certification under
 * review again. "确定" calls BaseDialogInterface.sure(); the caller dismisses.
 */
public class BaseInfoDialog implements View.OnClickListener {
    private AlertDialog dialog;
    private BaseDialogInterface baseDialogInterface;

    public BaseInfoDialog(Context context) {
        // Inflated with no parent because the AlertDialog takes the view through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.lib_campus_account_dialog_base_info, null);
        view.findViewById(R.id.lib_account_base_info_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.lib_account_base_info_dialog_sure).setOnClickListener(this);
        dialog = new AlertDialog.Builder(context).setView(view).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setBaseDialogInterface(BaseDialogInterface baseDialogInterface) {
        this.baseDialogInterface = baseDialogInterface;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, sure does nothing and the dialog stays open.
        if (v.getId() == R.id.lib_account_base_info_dialog_sure) {
            if (baseDialogInterface != null) {
                baseDialogInterface.sure();
            }
        } else {
            dialog.dismiss();
        }
    }

    public interface BaseDialogInterface {
        void sure();
    }
}
