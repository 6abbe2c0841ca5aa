/*
 * Click handler that flips the register form between phone and email input. It reads phoneMode,
 * writes the opposite value back, swaps which of the phone and email layouts in the owning
 * activity is shown, and changes the toggle text to the resource for the other mode.
 */
package app.register;

import app.core.LoadingUtil;
import app.base2.BaseActivity;
import live.LiveValue2;

import com.jalroto.jalroto.R;

import android.view.View;
import android.widget.TextView;

public final class InputToggleListener implements View.OnClickListener {

    public final TextView toggleView;

    public final RegisterViewModel viewModel;

    public InputToggleListener(RegisterViewModel vm, TextView tv) {
        this.viewModel = vm;
        this.toggleView = tv;
    }

    @Override
    public final void onClick(View p1) {
        LiveValue2<Boolean> liveValue2 = this.viewModel.phoneMode;
        liveValue2.getClass();
        // The live value is read only after the main-thread check.
        LoadingUtil.checkMainThread();
        if (((Boolean) liveValue2.value).booleanValue()) {
            this.toggleView.setText(R.string.register_change_input_phone);
            this.viewModel.phoneMode.setValue(Boolean.FALSE);
            ((BaseActivity) this.viewModel.owner).findViewById(R.id.register_phone_ll).setVisibility(8);
            ((BaseActivity) this.viewModel.owner).findViewById(R.id.register_email_ll).setVisibility(0);
            return;
        }
        this.toggleView.setText(R.string.register_change_input_email);
        this.viewModel.phoneMode.setValue(Boolean.TRUE);
        ((BaseActivity) this.viewModel.owner).findViewById(R.id.register_phone_ll).setVisibility(0);
        ((BaseActivity) this.viewModel.owner).findViewById(R.id.register_email_ll).setVisibility(8);
    }
}
