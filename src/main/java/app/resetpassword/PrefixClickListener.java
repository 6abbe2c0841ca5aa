/*
 * Opens the nation picker from the country-code row after pointing the activity's single
 * resultCallback at this presenter's prefixResultLauncher.
 */
package app.resetpassword;

import android.content.Intent;
import android.view.View;

import app.base2.BaseActivity;
import com.dream.login.activity.NationSelectActivity;

public final class PrefixClickListener implements View.OnClickListener {

    public final PhonePrefixPresenter presenter;
    public final ResetPasswordViewModel viewModel;

    public PrefixClickListener(PhonePrefixPresenter presenter, ResetPasswordViewModel viewModel) {
        this.presenter = presenter;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity activity = (BaseActivity) this.viewModel.owner;
        androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> resultCallback = activity.resultCallback;
        // Net effect: the callback is replaced whenever it is not already this presenter's, null
        // included.
        if (resultCallback == null || resultCallback != presenter.prefixResultLauncher) {
            activity.resultCallback = presenter.prefixResultLauncher;
        }
        Intent intent = new Intent((BaseActivity) viewModel.owner, NationSelectActivity.class);
        ((BaseActivity) viewModel.owner).launchIntent(intent);
    }
}
