/*
 * Password screen for account deletion: back and confirm are bound to dispatcher objects with
 * codes 20 and 13. A text watcher keeps the trimmed input in password and enables confirm only
 * while that input is non-empty.
 */
package com.dream.setting.security.activity;

import app.base2.BaseActivity;
import app.core.ViewUtils;
import app.ui.action.ClickHandler;
import app.ui.action.OnClickDispatcher;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalroto.jalroto.R;

import textwatch.EmptyTextWatcher;

public class DeleteAccountActivity extends BaseActivity {

    public static final int FLAG = 0;

    /**
     * Holds the latest trimmed input; it stays null until the first text change.
     */
    public String password;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);

        View back = findViewById(R.id.back);
        ViewUtils.bindClick(back, new OnClickDispatcher(20, this), true);

        // Confirm stays disabled until a password is entered
        View confirmButton = findViewById(R.id.confirm);
        // The button starts disabled because no text change has happened yet to evaluate.
        confirmButton.setEnabled(false);
        ViewUtils.bindClick(confirmButton, new ClickHandler(13, this), true);

        EditText passwordInput = findViewById(R.id.password);
        // Input is capped at 16 characters.
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        passwordInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because of the trim, spaces-only input counts as empty: "   " becomes "" and
                // confirm stays disabled.
                DeleteAccountActivity.this.password = s.toString().trim();
                confirmButton.setEnabled(!TextUtils.isEmpty(DeleteAccountActivity.this.password));
            }
        });
    }
}
