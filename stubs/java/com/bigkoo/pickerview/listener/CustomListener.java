// Replacement of PickerView's CustomListener (members the app calls), on Android's own widgets.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Gets the inflated custom layout, to wire its own buttons. */
    void customLayout(View v);
}
