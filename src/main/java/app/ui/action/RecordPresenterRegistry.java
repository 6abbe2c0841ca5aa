package app.ui.action;

import com.jalroto.jalroto.R;

public final class RecordPresenterRegistry extends ActionBaseHolder {

    /**
     * The platter, progress and record children cast their scope to RecordState, so this panel
     * needs that scope.
     */
    public RecordPresenterRegistry() {
        addChild(R.id_2.cancel, new ViewClickBinder());
        addChild(R.id_2.confirm, new ToggleItemBinder());
        addChild(R.id_2.platter, new PlatterPresenter());
        addChild(R.id_2.record_progress, new RecordProgressPresenter());
        addChild(R.id_2.max_record_duration, new CountdownItemBinder());
        addChild(R.id_2.record, new RecordButtonPresenter());
    }
}
