/*
 * Binds the phone/email tab row. It finds both tab TextViews and gives each a click listener
 * holding both, so a tap on either tab can recolor the pair and switch the form mode.
 */
package app.resetpassword;

import android.widget.TextView;

import app.core.ViewUtils;
import com.jalroto.jalroto.R;

public final class ResetTabsPresenter extends ResetStepPresenter {

    public ResetTabsPresenter() {
        super(0);
    }

    @Override
    public final void bindModel(Object value) {
        super.bindModel(value);
        final TextView phoneTab = rootView.findViewById(R.id.reset_pw_phone_number);
        final TextView emailTab = rootView.findViewById(R.id.reset_pw_email);
        ViewUtils.bindTouch(phoneTab, new PhoneTabClickListener(this, phoneTab, emailTab), true);
        ViewUtils.bindTouch(emailTab, new EmailTabClickListener(this, phoneTab, emailTab), true);
    }
}
