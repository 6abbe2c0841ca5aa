/*
 * Change-password form with old, new and confirm fields that all share one text watcher. Every
 * edit re-runs refreshConfirmState, which enables the confirm button only when the length rules
 * hold. Back and confirm are bound to dispatcher objects with codes 13 and 21. refreshConfirmState
 * reads all three fields and confirmButton, so it can run only after onCreate has assigned them.
 */
package com.dream.setting.security.activity;

import app.base2.BaseActivity;
import app.core.ViewUtils;
import app.ui.action.ClickDispatcher;
import app.ui.action.OnClickDispatcher;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalroto.jalroto.R;

import textwatch.EmptyTextWatcher;

public class EditPasswordActivity extends BaseActivity {

    public static final int FLAG = 0;

    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public View confirmButton;

    /**
     * One watcher instance serves all three fields; it is created during field initialisation,
     * before onCreate runs.
     */
    public final PasswordTextWatcher passwordWatcher = new PasswordTextWatcher();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);

        View back = findViewById(R.id.back);
        ViewUtils.bindClick(back, new ClickDispatcher(13, this), true);

        oldPasswordInput = findViewById(R.id.old_password);
        oldPasswordInput.addTextChangedListener(passwordWatcher);
        // A 16-character cap here means the upper bound checked in refreshConfirmState cannot be
        // exceeded through typing.
        oldPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        newPasswordInput = findViewById(R.id.new_password_0);
        newPasswordInput.addTextChangedListener(passwordWatcher);
        newPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        confirmPasswordInput = findViewById(R.id.new_password_1);
        confirmPasswordInput.addTextChangedListener(passwordWatcher);
        confirmPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        {
            confirmButton = findViewById(R.id.confirm);
            OnClickDispatcher listener = new OnClickDispatcher(21, this);
            ViewUtils.bindClick(confirmButton, listener, true);
        }

        // The button state is set once after setup, because no watcher has fired yet and the
        // button would otherwise keep its layout default.
        refreshConfirmState();
    }

    // Enables confirm when all passwords are filled and within 8..16 characters
    public final void refreshConfirmState() {
        String oldPw = oldPasswordInput.getText().toString().trim();
        String newPw = newPasswordInput.getText().toString().trim();
        String confirmPw = confirmPasswordInput.getText().toString().trim();

        // Trimmed text is checked; new and confirm must have equal length, but their characters
        // are not compared. For example, an 8-character old password with new "abcdefgh" and
        // confirm "12345678" enables the button, while a 7-character new password does not.
        boolean enable = !TextUtils.isEmpty(oldPw)
                && oldPw.length() >= 8
                && oldPw.length() <= 16
                && !TextUtils.isEmpty(newPw)
                && !TextUtils.isEmpty(confirmPw)
                && newPw.length() >= 8
                && newPw.length() <= 16
                && newPw.length() == confirmPw.length();

        // The computed state is applied through ViewUtils on every call, so it always reflects the
        // current text.
        ViewUtils.setEnabledState(confirmButton, enable);
    }

    /**
     * This is a non-static inner class so each callback can call the enclosing activity's
     * refreshConfirmState.
     */
    class PasswordTextWatcher extends EmptyTextWatcher {

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshConfirmState();
        }
    }
}
