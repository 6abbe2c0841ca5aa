/*
 * Redraws the icon of one ImageSourceToggle when draft.imageSource takes a different value.
 */
package app.publish2;

import live.LiveValue2;

import com.dream.publish.model.ImageSource;

public final class SourceChangedListener implements LiveValue2.ChangeListener {
    public final ImageSourceToggle toggle;

	public SourceChangedListener(ImageSourceToggle toggle) {
		this.toggle = toggle;
	}
	
	@Override
	public final void onChanged(Object oldValue, Object value) {
        ImageSourceToggle toggle = this.toggle;
        // The comparison is by reference, so setting the same object again does not redraw.
        if ((ImageSource) oldValue != (ImageSource) value) {
            toggle.refreshIcon();
        }
	}
}
