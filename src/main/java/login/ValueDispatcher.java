/*
 * Serves several screens from one observer class: the kind number passed at construction decides
 * which target type is cast and what is done with each delivered value. Kind 0 re-evaluates the
 * login button, and the other kinds refresh a voice tab icon, reload the selected photos, hide a
 * player panel, fade a view or move a pager. A target or value of the wrong type for its kind
 * fails with a ClassCastException.
 */
package login;

import app.core.LoadingUtil;
import live.LiveValue2;
import app.media.MediaInfo;
import search2.PlayerPanelBinder;
import app.publish2.ComposeState;
import app.publish2.SelectedPhotosBinder;
import app.publish2.VoiceSourceTab;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final class ValueDispatcher implements LiveValue2.Observer {
    public final Object target;
    public final int kind;

    public ValueDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                LoginButtonBinder binder = (LoginButtonBinder) target;
                // The agreement value is not used; updateButtonState reads every field again from
                // the model.
                Boolean agreed = (Boolean) value;
                binder.updateButtonState();
                return;
            }
            case 1: {
                VoiceSourceTab tab = (VoiceSourceTab) target;
                MediaInfo mediaInfo = (MediaInfo) value;
                tab.refreshIcon();
                return;
            }
            case 2: {
                SelectedPhotosBinder photosBinder = (SelectedPhotosBinder) target;
                List<MediaInfo> photos = (List<MediaInfo>) value;
                // The delivered list is not used; the items are read again from the draft's images
                // field.
                LiveValue2 photosField = ((ComposeState) photosBinder.context).draft.images;
                LoadingUtil.ensureReady();
                List<MediaInfo> selectedPhotos = (List<MediaInfo>) photosField.value;
                photosBinder.itemFactory.setItems(selectedPhotos);
                return;
            }
            case 3: {
                PlayerPanelBinder playerPanelBinder = (PlayerPanelBinder) target;
                String sourcePath = (String) value;
                playerPanelBinder.playerPanel.hide();
                return;
            }
            case 4: {
                View view = (View) target;
                Float alpha = (Float) value;
                // The value is inverted, so 0.25 gives an alpha of 0.75 and 1.0 makes the view
                // fully transparent.
                view.setAlpha(1.0f - alpha);
                return;
            }
            // Every kind other than 0 to 4 ends up here.
            default: {
                ViewPager2 viewPager = (ViewPager2) target;
                Integer position = (Integer) value;
                viewPager.setCurrentItem(position);
                return;
            }
        }
    }
}
