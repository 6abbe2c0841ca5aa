package com.dream.painter.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.painter2.PainterFragment;

/**
 * Hosts PainterFragment: draw a picture for a dream.
 */
public class PainterActivity extends SingleFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new PainterFragment();
    }
}
