/*
 * Binds the phone prefix row. Tapping it opens NationSelectActivity, and the result callback
 * writes the chosen prefix into both the row's prefix text and the view model's phonePrefix. The
 * arrow icon is picked by dark mode at bind time. The callback is kept as a field so that
 * PhonePrefixClickListener can install this same instance on the activity on each tap.
 */
package app.register;

import app.core.ScreenMetrics;
import app.list2.BaseItemBinder;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jalroto.jalroto.R;

public final class PhonePrefixBinder extends BaseItemBinder {

    public ActivityResultCallback<ActivityResult> resultListener = new ActivityResultCallback() {
        @Override
        public final void onActivityResult(Object obj) {
            ActivityResult result = (ActivityResult) obj;
            // Only RESULT_OK (-1) with an intent holding a non-empty KEY_RESULT extra changes
            // anything. A cancel, missing data or an empty string leaves the shown prefix and
            // phonePrefix as they were.
            if (result.getResultCode() == -1) {
                Intent data = result.getData();
                if (data != null) {
                    String stringExtra = data.getStringExtra("KEY_RESULT");
                    if (!TextUtils.isEmpty(stringExtra)) {
                        TextView textView = (TextView) ((LinearLayout) PhonePrefixBinder.this.rootView).findViewById(R.id.register_phone_prefix);
                        RegisterViewModel registerViewModel = (RegisterViewModel) PhonePrefixBinder.this.context;
                        textView.setText(stringExtra);
                        registerViewModel.phonePrefix.setValue(stringExtra);
                    }
                }
            }
        }
    };

    public PhonePrefixBinder() {
        super(0);
    }

    @Override
    public final void bindModel(Object obj) {
        super.bindModel((Void) obj);
        LinearLayout linearLayout = (LinearLayout) this.rootView;
        RegisterViewModel registerViewModel = (RegisterViewModel) this.context;
        linearLayout.setOnClickListener(new PhonePrefixClickListener(this, registerViewModel));
        ((ImageView) linearLayout.findViewById(R.id.register_prefix_arrow)).setImageResource(ScreenMetrics.isDarkMode(linearLayout.getContext()) ? R.drawable.ic_arrow_down_dark : R.drawable.ic_arrow_down);
    }
}
