/*
 * Click listener for one merge choice: a tap calls AccountMergeActivity.sendBindRequest with the
 * stored isEmail flag and BindInfo, and the option string 2.
 */
package app.account.bind;

import android.view.View;

import com.dream.setting.security.activity.AccountMergeActivity;
import model.account.BindInfo;

public final class MergeOption2Listener implements View.OnClickListener {
    public final AccountMergeActivity activity;
    public final boolean isEmail;
    public final BindInfo info;

    public MergeOption2Listener(AccountMergeActivity activity, boolean isEmail, BindInfo info) {
        this.activity = activity;
        this.isEmail = isEmail;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // The literal 2 is what sets this listener apart from the option 1 and 3 listeners.
        activity.sendBindRequest(isEmail, info, "2");
    }
}
