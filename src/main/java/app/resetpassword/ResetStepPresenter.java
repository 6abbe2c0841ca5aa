/*
 * Base for the reset form presenters. viewType picks how attach works: 4 routes through bindItem
 * with the context cast to PlayerBindingContext, and any other value uses the plain group attach.
 * The no-argument constructor sets viewType to 1 and adds a DreamBinder and a RoomBinder as
 * children. Every presenter in the reset form instead calls the int constructor with 0.
 */
package app.resetpassword;

import android.view.View;

import app.ui.binder.DreamBinder;
import app.ui.binder.RoomBinder;
import live.LiveValue2;
import com.jalroto.jalroto.R;
import presenter.PresenterGroup;
import presenter.PresenterScope;
import audio.AudioPlayer;
import app.player.PlayerBindingContext;

public class ResetStepPresenter<V, M, S extends PresenterScope> extends PresenterGroup<S, M> {

    // 为 4 时按播放器上下文绑定
    public final int viewType;

    public ResetStepPresenter(int viewType) {
        super();
        this.viewType = viewType;
    }

    public ResetStepPresenter() {
        super();
        viewType = 1;

        addChild(0, new DreamBinder());
        addChild(R.id.recycler_view, new RoomBinder());
    }

    @Override
    public void attach(View rootView, S context) {
        switch (viewType) {
            case 4:
                bindItem(rootView, (PlayerBindingContext) context);
                break;
            default:
                super.attach(rootView, context);
                break;
        }
    }

    /**
     * Casts the context to PlayerBindingContext, so it works only when the presenter is attached
     * with such a context.
     */
    public final LiveValue2 getViewState() {
        return ((PlayerBindingContext) context).playerModel.listeners;
    }

    /**
     * Same cast as getViewState; any other context throws ClassCastException.
     */
    public final AudioPlayer getRouter() {
        return ((PlayerBindingContext) context).playerModel.store;
    }

    public void bindItem(View view, PlayerBindingContext playerBindingContext) {
        super.attach(view, (S) playerBindingContext);
    }
}
