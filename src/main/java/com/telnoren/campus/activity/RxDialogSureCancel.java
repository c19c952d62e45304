/*
 * Keeps the title and both button views so the setters can change their text later, while the
 * content is set once in the constructor. Callers attach click listeners through getSureView and
 * getCancelView, because the dialog handles no clicks itself.
 */
package com.telnoren.campus.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telnoren.campus.R;

/**
 * A dialog with a title, a content line and two buttons ("sure" and "cancel"); the caller sets the
 * labels and the buttons' clicks.
 */
public class RxDialogSureCancel extends Dialog {
    private final TextView titleView;
    private final TextView sureView;
    private final TextView cancelView;

    public RxDialogSureCancel(Context context, String content) {
        super(context);
        // Has to come before the findViewById calls, which would return null without the layout.
        setContentView(R.layout.dialog_rx_sure_cancel);
        titleView = findViewById(R.id.dialog_rx_sure_cancel_title);
        sureView = findViewById(R.id.dialog_rx_sure_cancel_sure);
        cancelView = findViewById(R.id.dialog_rx_sure_cancel_cancel);
        ((TextView) findViewById(R.id.dialog_rx_sure_cancel_content)).setText(content);
    }

    /**
     * A String argument picks this method over Dialog's setTitle(CharSequence), so the text goes
     * into the layout's title view, not the window title.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSure(String text) {
        sureView.setText(text);
    }

    public void setCancel(String text) {
        cancelView.setText(text);
    }

    public View getSureView() {
        return sureView;
    }

    public View getCancelView() {
        return cancelView;
    }
}
