/*
 * Keeps a TabHandler registered on the shared repository's observers while this holder is in use.
 * The listener is added in bindModel and removed in detach, both through the same field instance.
 */
package app.feed2;

import app.dream.model.DreamInfo;
import app.home2.TabHandler;
import app.context.AppContext;

public final class LifecycleHolder extends BaseBinder {

    /**
     * One instance per holder, so removeActionListener in detach matches the object that was
     * added.
     */
    public final TabHandler lifecycleListener = new TabHandler(1, this);

    @Override
    public final void bindModel(DreamInfo model) {
        super.bindModel((DreamInfo)model);

        // 注册仓库监听
        AppContext.state.repository.observers.addActionListener(this.lifecycleListener);
    }

    @Override
    public final void detach() {
        super.detach();

        // 移除仓库监听
        AppContext.state.repository.observers.removeActionListener(this.lifecycleListener);
    }
}
