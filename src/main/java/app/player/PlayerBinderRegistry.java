/*
 * Groups the mini player's six child binders, each attached to the view with the given id: close
 * button, progress bar, author portrait, author name, time text and play status.
 */
package app.player;

import app.resetpassword.ResetStepPresenter;

import com.jalroto.jalroto.R;

public class PlayerBinderRegistry extends ResetStepPresenter {

    public PlayerBinderRegistry() {
        super(4);
        addChild(R.id.player_close, new PlayerCloseBinder());
        addChild(R.id.player_progress, new PlayerProgressBinder());
        addChild(R.id.player_author_portrait, new PlayerPortraitBinder());
        addChild(R.id.player_author_name, new PlayerNameBinder());
        addChild(R.id.player_time, new PlayerTimeBinder());
        addChild(R.id.player_status, new PlayerStatusBinder());
    }

}
