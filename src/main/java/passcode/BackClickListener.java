/*
 * Click handler that sends a back press to the font settings fragment's host activity, and does
 * nothing once the fragment is detached.
 */
package passcode;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final FontSettingFragment fragment;

    public BackClickListener(FontSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (null != this.fragment.getActivity()) {
            this.fragment.getActivity().onBackPressed();
        }
    }

}
