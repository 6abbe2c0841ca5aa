/*
 * Shows the author's portrait from the live DreamInfo's faceUrl as a circle in an ImageView. It
 * subscribes portraitListener to the live value in bindItem and removes it in detach.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;

import app.capture2.ViewUpdateAction;
import app.core.LoadingUtil;
import app.dream.model.DreamInfo;
import live.LiveValue2;
import app.resetpassword.ResetStepPresenter;

import com.bumptech.glide.Glide;

import presenter.PresenterScope;

public class PlayerPortraitBinder extends ResetStepPresenter {

    public final ViewUpdateAction portraitListener = new ViewUpdateAction(11, this);

    public PlayerPortraitBinder() {
        super(4);
    }


    @Override
    public void attach(View view, PresenterScope state) {
        bindItem(view, (PlayerBindingContext) state);
    }

    @Override
    public void bindItem(View view, PlayerBindingContext state) {
        super.bindItem(view, state);
        LiveValue2<DreamInfo> liveData = getViewState();

        liveData.observers.subscribe(portraitListener);
    }

    @Override
    public void detach() {
        super.detach();
        getViewState().observers.remove(portraitListener);
    }

    @Override
    public void bindModel(Object model) {
        super.bindModel(model);
        LiveValue2<DreamInfo> liveData = getViewState();
        LoadingUtil.check();
        // The live value must be set before this runs, since loadPortrait reads its faceUrl.
        loadPortrait(liveData.value);
    }


    public void loadPortrait(DreamInfo data) {
        ImageView portraitView = (ImageView) rootView;
        // Glide ties the request to the view's lifecycle, and loading into the same view again
        // replaces the earlier request, so quick item changes leave no stale image; dontAnimate
        // skips the fade.
        Glide.with(portraitView)
                .load(data.faceUrl).dontAnimate().circleCrop()
                .into(portraitView);
    }
}
