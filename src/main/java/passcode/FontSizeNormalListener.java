/*
 * Stores font size mode 0 under "font_size" before checking attachment, so the value is saved even
 * when the fragment is detached. Only the activity refresh and the observer notification are
 * skipped in that case.
 */
package passcode;

import android.view.View;

import com.tencent.mmkv.MMKV;

import app.context.AppContext;
import app.log.ActivityUtils;

public final class FontSizeNormalListener implements View.OnClickListener {

    public final FontSettingFragment fragment;

    public FontSizeNormalListener(FontSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MMKV.defaultMMKV().encode("font_size", 0);
        if (null != this.fragment.getActivity()) {
            ActivityUtils.refresh(this.fragment.getActivity());
            AppContext.instance.observer.notifyChanged();
        }
    }

}
