/*
 * Binds the country-code row of the reset form. Tapping the row goes to PrefixClickListener, which
 * installs prefixResultLauncher on the activity and opens the nation picker. When a code comes
 * back, the callback writes it both into the prefix TextView and into the view model's
 * countryCode. SendCodeClickListener reads countryCode when a code is sent. The dropdown arrow
 * icon is chosen from night mode once, at bind time.
 */
package app.resetpassword;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ScreenMetrics;
import com.jalroto.jalroto.R;

public final class PhonePrefixPresenter extends ResetStepPresenter {

    /**
     * Nothing changes unless the result code is RESULT_OK and the data has a non-empty KEY_RESULT. A
     * cancelled or empty pick keeps the old code.
     */
    public androidx.activity.result.ActivityResultCallback prefixResultLauncher = new androidx.activity.result.ActivityResultCallback() {
        @Override
        public final void onActivityResult(Object o) {
            androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String value = data.getStringExtra("KEY_RESULT");
                    if (!TextUtils.isEmpty(value)) {
                        // The prefix view is looked up when the result arrives, so rootView must
                        // still be bound then.
                        final LinearLayout layout = (LinearLayout) rootView;
                        TextView prefixView = layout.findViewById(R.id.reset_phone_prefix);

                        final ResetPasswordViewModel viewModel = (ResetPasswordViewModel) context;
                        // Text and model are set from the same string, so the shown code and the
                        // sent code stay equal.
                        prefixView.setText(value);
                        viewModel.countryCode.setValue(value);
                    }
                }
            }
        }
    };

    public PhonePrefixPresenter() {
        super(0);
    }

    @Override
    public final void bindModel(Object value) {
        super.bindModel(value);

        final LinearLayout layout = (LinearLayout) rootView;
        final ResetPasswordViewModel viewModel = (ResetPasswordViewModel) context;
        layout.setOnClickListener(new PrefixClickListener(this, viewModel));

        // Picked once here; a later switch of night mode changes the icon only if the presenter is
        // bound again.
        ImageView downImg = rootView.findViewById(R.id.reset_pw_prefix_arrow);
        downImg.setImageResource(ScreenMetrics.isNightMode(rootView.getContext()) ?
                R.drawable.ic_arrow_down_dark : R.drawable.ic_arrow_down);

    }
}
