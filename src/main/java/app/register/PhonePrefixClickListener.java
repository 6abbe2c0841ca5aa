/*
 * Handles taps on the phone prefix row. It makes the binder's resultListener the owning activity's
 * resultCallback and then launches NationSelectActivity through the activity's launchIntent.
 */
package app.register;

import app.base2.BaseActivity;

import com.dream.login.activity.NationSelectActivity;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PhonePrefixClickListener implements View.OnClickListener {

    public final PhonePrefixBinder binder;

    public final RegisterViewModel viewModel;

    public PhonePrefixClickListener(PhonePrefixBinder binder, RegisterViewModel viewModel) {
        this.binder = binder;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = (BaseActivity) this.viewModel.owner;
        ActivityResultCallback<ActivityResult> callback = baseActivity.resultCallback;
        // The assignment comes before the launch, so the activity's resultCallback is the prefix
        // listener even if another callback had been left there. When it is already that listener,
        // the field is left alone.
        if (callback == null || callback != this.binder.resultListener) {
            baseActivity.resultCallback = this.binder.resultListener;
        }
        baseActivity.launchIntent(new Intent((BaseActivity) this.viewModel.owner, NationSelectActivity.class));
    }
}
