/*
 * Activity that only shows the campus_im_test layout, with no logic of its own.
 */
package com.telnoren.campus.im;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_im_test);
    }
}
