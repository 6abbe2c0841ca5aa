/*
 * Toggles a password field between masked and plain text on each tap of the eye icon, and swaps
 * the icon to match. The current state is read from the field's transformation method, so the
 * listener keeps no flag of its own.
 */
package edit;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.dream.widget.EditTextFrame;
import com.jalroto.jalroto.R;

/**
 * The eye icon of a password EditTextFrame: shows or masks the password, keeping the cursor at
 * the end.
 */
public final class EyeClickListener implements View.OnClickListener {
    public final EditTextFrame frame;

    public EyeClickListener(EditTextFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void onClick(View view) {
        // Any transformation other than the password mask counts as shown, so the next tap masks
        // the text.
        boolean masked = frame.editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        frame.editText.setTransformationMethod(masked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        frame.eyeIcon.setImageResource(masked ? R.drawable.ic_eye_open : R.drawable.ic_eye_close);
        frame.editText.setSelection(frame.editText.length());
    }
}
