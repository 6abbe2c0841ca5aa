/*
 * Shows the activity_select_img layout and then calls init(), whose body is empty, so the screen
 * adds nothing beyond its layout.
 */
package com.jalroto.jalroto.activity;

import android.os.Bundle;

import com.jalroto.jalroto.R;

public class SelectImgActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_img);
        init();
    }



    private void init() {
    }
}
