package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers of the app. The click binders take a throttle flag: when it is set, taps closer
 * together than THROTTLE_MS reach the listener only once.
 */
public final class ViewUtils {
    public static final long THROTTLE_MS = 500L;

    private ViewUtils() {}

    public static void setClickListener(View view, View.OnClickListener listener, boolean throttle) {
        view.setOnClickListener(throttle ? new ClickDebouncer(THROTTLE_MS, listener) : listener);
    }

    public static void setOnClick(View view, View.OnClickListener listener, boolean throttle) {
        setClickListener(view, listener, throttle);
    }

    public static void bindClick(View view, View.OnClickListener listener, boolean throttle) {
        setClickListener(view, listener, throttle);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener, boolean throttle) {
        setClickListener(view, listener, throttle);
    }

    public static void setClick(View view, View.OnClickListener listener, boolean throttle) {
        setClickListener(view, listener, throttle);
    }

    public static void setClickHandler(View view, View.OnClickListener listener, boolean throttle) {
        setClickListener(view, listener, throttle);
    }

    public static void onClick(View view, View.OnClickListener listener, boolean throttle) {
        setClickListener(view, listener, throttle);
    }

    public static void setThrottledClick(View view, View.OnClickListener listener, boolean throttle) {
        setClickListener(view, listener, throttle);
    }

    public static void bindTouch(View view, View.OnClickListener listener, boolean throttle) {
        setClickListener(view, listener, throttle);
    }

    /** Visible, or gone. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Out of its parent, so a placeholder can be added again; views not yet inflated stay null. */
    public static void hide(View view) {
        removeFromParent(view);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setEnabledState(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** The painter's two width bars share one place: the one of the current mode is selected and shown. */
    public static void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
        view.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    /** Takes the view out of its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static void unbind(View view) {
        removeFromParent(view);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the web page in the browser. */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
