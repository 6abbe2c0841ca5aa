/*
 * Marks a character range of a SpannableStringBuilder as a link. One span opens the url through
 * ViewUtils.openUrl when clicked, and a second paints the range in a fixed color with no
 * underline.
 */
package app.core;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

public final class LinkSpanHelper {
    public static void applyLinkSpan(Activity activity, SpannableStringBuilder spannableStringBuilder, int start, int end, String url) {
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                app.core.ViewUtils.openUrl(activity, url);
            }
        }, start, end, 33);
        // Although it extends UnderlineSpan, this span turns the underline off and only sets the
        // text color.
        spannableStringBuilder.setSpan(new UnderlineSpan() {
            @Override
            public final void updateDrawState(TextPaint ds) {
                ds.setColor(-9148726);
                ds.setUnderlineText(false);
            }
        }, start, end, 33);
    }
}
