/*
 * Input widget built from the edittext_frame layout, which holds an EditText, an eye icon and a
 * delete icon. The constructor reads a hint and a password flag from attributes; the flag shows
 * the eye icon and masks the input. Taps on the icons and text changes go to DeleteClickListener,
 * EyeClickListener and TextChangeWatcher, each built around this frame so they can reach its
 * public fields.
 */
package com.dream.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalroto.jalroto.R;


import edit.DeleteClickListener;
import edit.EyeClickListener;
import edit.TextChangeWatcher;

public class EditTextFrame extends LinearLayout {

    public EditText editText;
    public ImageView eyeIcon;
    public ImageView deleteIcon;
    public boolean textChanged = false;
    public TextWatcher textWatcher;

    public EditTextFrame(Context context) {
        this(context, null);
    }

    /**
     * Forwards to the inner EditText, so the watcher added in the constructor also sees this
     * change.
     */
    public void setText(String num) {
        editText.setText(num);
    }

    public EditTextFrame(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.EditTextFrame);
        // Index 1 is read as the password flag, false when absent, and index 0 as the hint, which
        // is null when absent.
        boolean isPassword = styledAttrs.getBoolean(1, false);
        String hint = styledAttrs.getString(0);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this frame, so the views found below are its children.
        View rootView = inflater.inflate(R.layout.edittext_frame, this, true);

        editText = rootView.findViewById(R.id.edit_frame_et);
        editText.setHint(hint);
        eyeIcon = rootView.findViewById(R.id.edit_frame_eye_iv);
        deleteIcon = rootView.findViewById(R.id.edit_frame_delete_iv);

        // Without the flag, the eye icon keeps the visibility set in the layout and the input type
        // is left alone.
        if (isPassword) {
            eyeIcon.setVisibility(View.VISIBLE);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        deleteIcon.setOnClickListener(new DeleteClickListener(this));
        eyeIcon.setOnClickListener(new EyeClickListener(this));
        editText.addTextChangedListener(new TextChangeWatcher(this));
        styledAttrs.recycle();
    }
}
