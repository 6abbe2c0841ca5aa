/*
 * Handles taps on the country code row by pointing the hosting activity's result slot at the
 * binder's result listener and then opening the nation picker.
 */
package login;

import app.base2.BaseActivity;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dream.login.activity.NationSelectActivity;

public final class CountryClickListener implements View.OnClickListener {
    public final CountryCodeBinder binder;
    public final LoginViewModel viewModel;

    public CountryClickListener(CountryCodeBinder binder, LoginViewModel viewModel) {
        this.binder = binder;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = (BaseActivity) this.viewModel.owner;
        ActivityResultCallback<ActivityResult> existingCallback = activity.resultCallback;
        // Whether the slot is empty or holds another callback, it ends up pointing at the binder's
        // listener, so the picker's answer reaches this row.
        if (existingCallback == null) {
            activity.resultCallback = this.binder.resultListener;
        } else {
            Object resultListener = this.binder.resultListener;
            if (existingCallback != resultListener) {
                activity.resultCallback = this.binder.resultListener;
            }
        }
        Intent intent = new Intent((BaseActivity) this.viewModel.owner, NationSelectActivity.class);
        activity.launchIntent(intent);
    }
}
