/*
 * Has no layout: onCreate reads the extras, starts the viewer with them and finishes at once, so
 * this screen only passes the request on.
 */
package com.telnoren.campus.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.hydra.chest.pupil.PupilActivity;

import java.util.ArrayList;

/**
 * The route to the picture viewer: shows the pictures mDataList from number on in the viewer
 * (PupilActivity) and closes.
 */
@Route(path = "/see/picture")
public class SeePictureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> pictures = getIntent().getStringArrayListExtra("mDataList");
        // number defaults to 0, the first picture, when the extra is absent.
        PupilActivity.open(this, getIntent().getIntExtra("number", 0), pictures);
        finish();
    }
}
