/*
 * Shows the author name of the current item in a TextView and keeps it current by subscribing
 * titleListener to the view's live DreamInfo while attached.
 */
package app.player;

import android.view.View;
import android.widget.TextView;

import app.core.LoadingUtil;
import app.dream.model.DreamInfo;
import live.LiveValue2;
import app.resetpassword.ResetStepPresenter;

import comment2.CommentCallback;

import presenter.PresenterScope;

public class PlayerNameBinder extends ResetStepPresenter {


    public final CommentCallback titleListener = new CommentCallback(11, this);

    public PlayerNameBinder() {
        super(4);
    }

    @Override
    public void attach(View view, PresenterScope state) {
        bindItem(view, (PlayerBindingContext) state);
    }

    @Override
    public void detach() {
        super.detach();

        // Removing the listener on detach pairs with the subscribe in bindItem, so a detached
        // binder gets no further updates.
        getViewState().observers.remove(titleListener);
    }

    @Override
    public void bindItem(View view, PlayerBindingContext state) {
        super.bindItem(view, state);
        LiveValue2<DreamInfo> liveData = getViewState();
        liveData.observers.subscribe(titleListener);
    }

    @Override
    public void bindModel(Object model) {
        super.bindModel(model);
        LiveValue2<DreamInfo> liveData = getViewState();
        LoadingUtil.check();
        // Expects the live value to be set; its userName is written straight into the view.
        DreamInfo data = liveData.value;
        ((TextView) rootView).setText(data.userName);
    }
}
