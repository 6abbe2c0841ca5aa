/*
 * Scope state shared by the message tab presenters: pageState carries live scroll progress to the
 * titles, tabSignal carries tab switch requests to the pager, and tabIndex, which starts at 0,
 * holds the page the pager last settled on.
 */
package message.tabs;

import app.model.dream.Dimensions;
import app.ui.fragment.BaseFragment;
import app.viewmodel.IntLiveHolder;

import app.live.LiveValue;
import live.LiveValue2;

import presenter.PresenterScope;

public final class TabsModel extends PresenterScope {
    public final LiveValue2<Dimensions> pageState = new LiveValue2<>(new Dimensions());
    public final IntLiveHolder tabIndexState;
    public final LiveValue<Integer> tabSignal;
    public final LiveValue2<Integer> tabIndex;

    public TabsModel(BaseFragment<?, ?> baseFragment) {
        super(baseFragment);
        this.tabSignal = new LiveValue<>();
        this.tabIndex = new LiveValue2<>(0);
        this.tabIndexState = new IntLiveHolder(this.tabIndex);
    }
}
