/*
 * Stores font size mode 1 under "font_size" in the default MMKV store. If the fragment is still
 * attached, it then refreshes the activity and notifies the app-wide observer.
 */
package passcode;

import android.view.View;

import com.tencent.mmkv.MMKV;

import app.context.AppContext;
import app.log.ActivityUtils;

public final class FontSizeLargeListener implements View.OnClickListener {

    public final FontSettingFragment fragment;

    public FontSizeLargeListener(FontSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MMKV.defaultMMKV().encode("font_size", 1);
        if (null != this.fragment.getActivity()) {
            ActivityUtils.refresh(this.fragment.getActivity());
            AppContext.instance.observer.notifyChanged();
        }
    }

}
