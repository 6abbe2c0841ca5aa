/*
 * Builds the compose screen as one parent binder over a plain View with no model, sharing a
 * ComposeState scope with its children. The constructor registers one child binder per view id,
 * covering the header, photo panel, voice recording panel, text input and source tabs. Each child
 * then binds itself to the view with that id and reads or observes the shared draft through the
 * scope.
 */
package app.publish2;

import android.view.View;

import com.jalroto.jalroto.R;

import app.resetpassword.ResetStepPresenter;

public final class ComposeBinders extends ResetStepPresenter<View, Void, ComposeState> {
    public ComposeBinders() {
        super(5);
        //Status bar height
        addChild(R.id.status_bar, new StatusBarBinder());
        addChild(R.id.back, new BackButtonTab());
        // This title id is the app's own R.id.title.
        addChild(com.jalroto.jalroto.R.id.title, new PublishTypeBinder());
        addChild(R.id.post, new PostButtonBinder());
        addChild(R.id.selected_photos_panel, new SelectedPhotosPanelBinder());
        addChild(R.id.selected_photos, new SelectedPhotosBinder());
        addChild(R.id.record_panel, new RecordPanelBinder());
        addChild(R.id.voice_button, new VoiceRecordHolder());
        addChild(R.id.record_delete, new RecordDeleteBinder());
        addChild(R.id.record_duration, new RecordDurationBinder());
        //Main text input
        addChild(R.id.input, new TextInputBinder());
        addChild(R.id.voice, new VoiceSourceTab());
        addChild(R.id.photo, new GallerySourceTab());
        addChild(R.id.camera, new CameraSourceTab());
        addChild(R.id.hand_paint, new PainterSourceTab());
        addChild(R.id.mask, new ImageMaskTab());
        // PreviewTab and DraftEditTab are the only children registered with id 0 instead of a
        // layout view id.
        addChild(0, new PreviewTab());
        addChild(0, new DraftEditTab());
    }
}
