/*
 * Builds a two-button confirmation dialog from an inflated layout and routes both button taps
 * through one click handler to a caller-supplied SureBtClickListener. The caller constructs it,
 * registers the listener with setSureBtClickListener, then calls show. Each tap runs the matching
 * callback and then dismisses the dialog.
 */
package com.telnoren.campus.relationship.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telnoren.campus.relationship.R;

public class RemoveDialog implements View.OnClickListener{

    private android.app.AlertDialog.Builder builder;
    private android.app.AlertDialog dialog;
    private SureBtClickListener listener;

    public RemoveDialog(Context context){
        init(context);
    }

    private void init(Context context) {
        builder = new android.app.AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.lib_campus_relationship_dialog, null);
        builder.setView(view);
        view.findViewById(R.id.relationship_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.relationship_dialog_sure).setOnClickListener(this);
        dialog = builder.create();
        // Taps outside the dialog do not close it, so it is closed through the button handling in
        // onClick.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The callback runs before dismiss. If no listener has been set, a tap neither calls back
        // nor closes the dialog, so set the listener before show.
        if (i == R.id.relationship_dialog_cancel) {
            if (listener != null) {
                listener.cancel();
                dialog.dismiss();
            }
        } else if (i == R.id.relationship_dialog_sure) {
            if (listener != null) {
                listener.sure();
                dialog.dismiss();
            }
        }
    }

    public void show(){
        dialog.show();
    }

    public void setSureBtClickListener(SureBtClickListener listener){
        this.listener = listener;
    }

    public interface SureBtClickListener{

        void cancel();

        void sure();

    }

}
