/*
 * Renders the agreement sentence with two tappable link ranges, one for the user agreement and one
 * for the privacy policy, and routes taps on the whole text to a click handler created with kind
 * 7.
 */
package login;

import app.ui.action.ActionBaseHolder;
import app.ui.action.ClickHandler;
import app.base2.BaseActivity;
import app.core.LinkSpanHelper;
import app.core.ResourceUtils;
import app.core.ViewUtils;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.jalroto.jalroto.R;

public final class PrivacyBinder extends ActionBaseHolder {
    @Override
    public final void bindModel(Object o) {
        super.bindModel((Void) o);
        TextView textView = (TextView) this.rootView;
        String fullText = ResourceUtils.getString(R.string.register_privacy);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(fullText);
        String part0 = ResourceUtils.getString(R.string.register_privacy_part_0);
        // Each range starts at the first occurrence of its part inside the full text; for example,
        // full text "Agree to Terms and Privacy" with part "Terms" gives the range 9 to 14.
        int part0Start = fullText.indexOf(part0);
        int part0End = part0Start + part0.length();
        Object part0Link = "http://docs.example/doc/agreement.html";
        Object part0Activity = ((LoginViewModel) this.context).owner;
        LinkSpanHelper.applyLinkSpan((BaseActivity) part0Activity, spanBuilder, part0Start, part0End, (String) part0Link);
        String part1 = ResourceUtils.getString(R.string.register_privacy_part_1);
        int part1Start = fullText.indexOf(part1);
        int part1End = part1Start + part1.length();
        Object part1Link = "http://docs.example/doc/privacy_policy.html";
        Object part1Activity = ((LoginViewModel) this.context).owner;
        LinkSpanHelper.applyLinkSpan((BaseActivity) part1Activity, spanBuilder, part1Start, part1End, (String) part1Link);
        textView.setText(spanBuilder);
        // LinkMovementMethod lets the link spans receive taps inside the TextView.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ClickHandler privacyClickHandler = new ClickHandler(7, this);
        ViewUtils.setOnClick(textView, privacyClickHandler, true);
    }
}
