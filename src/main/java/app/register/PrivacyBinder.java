/*
 * Shows the privacy notice of the register form as one text with two tappable spans. Each span
 * covers the place where a substring resource occurs inside the full notice and links to a
 * document address. LinkMovementMethod lets the text view pass touches to those spans.
 */
package app.register;

import app.base2.BaseActivity;
import app.core.LinkSpanHelper;
import app.core.ResourceUtils;
import app.core.ViewUtils;
import app.list2.BaseItemBinder;
import app.ui.ClickDispatcher;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.jalroto.jalroto.R;

public final class PrivacyBinder extends BaseItemBinder {
    public PrivacyBinder() {
        super(0);
    }

    @Override
    public final void bindModel(Object obj) {
        super.bindModel((Void) obj);
        TextView textView = (TextView) this.rootView;
        String registerPrivacy = ResourceUtils.getString(R.string.register_privacy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(registerPrivacy);
        String registerPrivacyPart0 = ResourceUtils.getString(R.string.register_privacy_part_0);
        // The range comes from searching the full text, so each part must appear verbatim in
        // register_privacy. The end is start plus the part's length: a part of length 8 found at
        // 20 spans 20 to 28.
        int indexOf = registerPrivacy.indexOf(registerPrivacyPart0);
        LinkSpanHelper.applyLinkSpan((BaseActivity) ((RegisterViewModel) this.context).owner, spannableStringBuilder, indexOf, registerPrivacyPart0.length() + indexOf, "http://docs.example/doc/agreement.html");
        String registerPrivacyPart1 = ResourceUtils.getString(R.string.register_privacy_part_1);
        int indexOf2 = registerPrivacy.indexOf(registerPrivacyPart1);
        LinkSpanHelper.applyLinkSpan((BaseActivity) ((RegisterViewModel) this.context).owner, spannableStringBuilder, indexOf2, registerPrivacyPart1.length() + indexOf2, "http://docs.example/doc/privacy_policy.html");
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A separate click listener, built from ClickDispatcher with 6 and this binder, is still
        // set on the whole view.
        ViewUtils.setClickListener(textView, new ClickDispatcher(6, this), true);
    }
}
