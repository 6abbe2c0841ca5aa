/*
 * Pairs each view id of the recording panel with its own child presenter, created fresh for each
 * registry instance.
 */
package app.ui.action;

import com.jalroto.jalroto.R;

public final class RecordPresenterRegistry extends ActionBaseHolder {

    public RecordPresenterRegistry() {
        addChild(R.id.cancel, new ViewClickBinder());
        addChild(R.id.confirm, new ToggleItemBinder());
        addChild(R.id.platter, new PlatterPresenter());
        addChild(R.id.record_progress, new RecordProgressPresenter());
        addChild(R.id.max_record_duration, new CountdownItemBinder());
        addChild(R.id.record, new RecordButtonPresenter());
    }
}
