/*
 * Hosts IndexDynamicFragment: it inflates the dynamic_test layout and places the fragment into
 * that layout's container.
 */
package com.telnoren.campus.campus_dynamic;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.telnoren.campus.campus_dynamic.R;
import com.telnoren.campus.framework.widget.ExpandTextView;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dynamic_test);
        ExpandTextView expandTxt = (ExpandTextView)findViewById(R.id.expandTxt);

        // commitNowAllowingStateLoss runs the replace synchronously, so the fragment is attached
        // before onCreate returns, and it skips the saved-state check.
        getSupportFragmentManager().beginTransaction().replace(R.id.campus_dynamic_main_container, new IndexDynamicFragment()).commitNowAllowingStateLoss();
    }
}
