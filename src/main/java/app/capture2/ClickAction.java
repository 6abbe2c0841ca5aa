/*
 * Click listener for the capture screen. Mode 0 finishes the owning activity; any other mode reads
 * the current title value on the main thread and launches with it wrapped in a StringParcel.
 */
package app.capture2;

import app.core.LoadingUtil;
import live.LiveValue2;
import app.parcel2.StringParcel;
import app.util.CollectionUtils;
import app.base2.BaseActivity;

import android.view.View;

public final class ClickAction implements View.OnClickListener {

    public final CaptureViewModel model;

    public final int action;

    public ClickAction(CaptureViewModel model, int action) {
        this.action = action;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((BaseActivity) model.owner).finish();
                return;
            default:
                {
                    LiveValue2 titleData = model.titleData;
                    // The live value's field is read directly, so this runs only after the
                    // main-thread check.
                    LoadingUtil.checkMainThread();
                    String value = (String) titleData.value;
                    // The value is wrapped as read, including when it is null.
                    StringParcel parcel = new StringParcel(value);
                    CollectionUtils.launch((BaseActivity) model.owner, parcel);
                    return;
                }
        }
    }

}
