/*
 * Reacts to each new draft.images list by updating the photo panel's visibility, and clears the
 * draft's chosen image source once no photos remain.
 */
package app.publish2;

import live.LiveValue2;

import app.util.CollectionUtils;

import java.util.List;

public final class SelectedPhotosChangeListener implements LiveValue2.Observer {
    public final SelectedPhotosPanelBinder panel;
    public final ComposeState state;

	public SelectedPhotosChangeListener(
		SelectedPhotosPanelBinder panel, 
		ComposeState state
	) {
		this.panel = panel;
		this.state = state;
	}
	
	@Override
	public final void onChanged(Object imgList) {
		SelectedPhotosPanelBinder binder = this.panel;
        ComposeState state = this.state;
        
        binder.refreshVisibility();
        if (CollectionUtils.isEmpty((List)imgList)) {
            // Setting imageSource to null makes each ImageSourceToggle's SourceChangedListener
            // redraw its icon as enabled, so any source can be picked again.
            state.draft.imageSource.setValue(null);
        }
	}
}
