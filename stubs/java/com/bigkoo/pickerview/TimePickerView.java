// Replacement of PickerView's TimePickerView (members the app calls), on Android's own widgets:
// a dialog holding the caller's custom layout above an android.widget.DatePicker.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Dialog dialog;
    private final DatePicker datePicker;
    private final OnTimeSelectListener listener;

    private TimePickerView(Builder builder) {
        listener = builder.listener;
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, content, false);
            content.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        datePicker = new DatePicker(builder.context);
        if (builder.rangeStart != null) {
            datePicker.setMinDate(builder.rangeStart.getTimeInMillis());
        }
        if (builder.rangeEnd != null) {
            datePicker.setMaxDate(builder.rangeEnd.getTimeInMillis());
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        content.addView(datePicker);
        dialog = new Dialog(builder.context);
        dialog.setContentView(content);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the picked date to the OnTimeSelectListener. */
    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        listener.onTimeSelect(picked.getTime(), datePicker);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date, rangeStart, rangeEnd;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.rangeStart = start;
            this.rangeEnd = end;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Year, month and day are the date picker's fields; the time fields are not shown. */
        public Builder setType(boolean[] type) {
            return this;
        }

        /** Look of the wheels: the platform date picker keeps its own. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /**
         * The color is dropped, where PickerView would paint the wheel dividers with it.
         */
        public Builder setDividerColor(int color) {
            return this;
        }

        /**
         * Ignored, where PickerView would space the wheel items by this multiplier.
         */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
