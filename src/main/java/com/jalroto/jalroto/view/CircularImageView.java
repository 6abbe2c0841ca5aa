package com.jalroto.jalroto.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar view of the older lists and settings: a CircleImageView.
 */
public class CircularImageView extends CircleImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
