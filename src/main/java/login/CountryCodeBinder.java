/*
 * Drives the country code row of the login form. Binding registers the result listener on the
 * hosting activity, attaches the click listener that opens the picker, and picks the arrow icon
 * for day or night mode. When the picker returns, the listener writes the chosen code to the
 * visible prefix text and to the model's countryCode field, keeping the view and the model in
 * step.
 */
package login;

import app.ui.action.ActionBaseHolder;
import app.base2.BaseActivity;
import app.core.ScreenMetrics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jalroto.jalroto.R;

public final class CountryCodeBinder extends ActionBaseHolder {
    // Shows the country code picked in NationSelectActivity and stores it in the model
    public ActivityResultCallback<ActivityResult> resultListener = new ActivityResultCallback<ActivityResult>() {
        @Override
        public final void onActivityResult(ActivityResult result) {
            // -1 is Activity.RESULT_OK; a cancelled picker or one that returns no data leaves the
            // current code unchanged.
            if (result.getResultCode() == -1) {
                Intent data = result.getData();
                if (data != null) {
                    String countryCode = data.getStringExtra("KEY_RESULT");
                    // A null or empty extra is ignored, so neither the shown prefix nor the model
                    // is ever blanked.
                    if (!TextUtils.isEmpty(countryCode)) {
                        LinearLayout rootView = (LinearLayout) CountryCodeBinder.this.rootView;
                        TextView countryCodeView = (TextView) rootView.findViewById(R.id.phone_prefix);
                        LoginViewModel vm = (LoginViewModel) CountryCodeBinder.this.context;
                        countryCodeView.setText(countryCode);
                        vm.countryCode.setValue(countryCode);
                    }
                }
            }
        }
    };

    @Override
    public final void bindModel(Object rawModel) {
        super.bindModel((Void) rawModel);
        LinearLayout rootView = (LinearLayout) this.rootView;
        TextView countryCodeView = (TextView) rootView.findViewById(R.id.phone_prefix);
        LoginViewModel vm = (LoginViewModel) this.context;
        BaseActivity activity = (BaseActivity) vm.owner;
        // Registered here as well as in the click listener, which puts it back if another callback
        // has taken the slot in the meantime.
        activity.resultCallback = this.resultListener;
        CountryClickListener clickListener = new CountryClickListener(this, vm);
        rootView.setOnClickListener(clickListener);
        View arrowView = rootView.findViewById(R.id.login_prefix_arrow);
        ImageView arrowImageView = (ImageView) arrowView;
        Context context = rootView.getContext();
        boolean isNightMode = ScreenMetrics.isNightMode(context);
        if (isNightMode) {
            arrowImageView.setImageResource(R.drawable.ic_arrow_down_dark);
        } else {
            arrowImageView.setImageResource(R.drawable.ic_arrow_down);
        }
    }
}
