package app.publish2;

import androidx.recyclerview.widget.ItemTouchHelper;

// Touch callback of the selected photo list
public final class SelectedPhotosTouchCallback 
	extends ItemTouchHelper.g_2 {
    /**
     * Given to an ItemTouchHelper in SelectedPhotosBinder along with the binder and shared state.
     */
    public final SelectedPhotosBinder binder;
    public final ComposeState state;

	public SelectedPhotosTouchCallback(
		SelectedPhotosBinder photoPanel, 
		ComposeState state
	) {
		this.binder = photoPanel;
		this.state = state;
	}
}
