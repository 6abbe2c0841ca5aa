package app.handler;

import java.io.File;
import java.util.ArrayList;

import app.cache.CacheRecord;
import app.core.ViewUtils;
import app.model2.PostImage;
import app.publish2.TextInputBinder;
import audio.AudioPlayer;
import com.dream.mydraft.util.DraftUtils;
import editinput.EditInputActivity;
import settings.SettingsPresenter;

/**
 * Small actions run later, on a handler or an executor, or from a button: the kind selects the
 * action and each kind casts target to its own type.
 */
public final class ListenerHandler implements Runnable {
    public final int kind;
    public final Object target;

    public ListenerHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The input takes the focus and the keyboard once the screen stands.
            case 3:
                ViewUtils.showKeyboard(((EditInputActivity) target).inputView);
                return;
            case 9:
                ViewUtils.showKeyboard(((TextInputBinder) target).rootView);
                return;
            // On the IO executor: the record is stored as a draft.
            case 4:
                DraftUtils.saveDraft((CacheRecord) target);
                return;
            // Playback (re)started: every listener hears it, with the url.
            case 7:
                AudioPlayer player = (AudioPlayer) target;
                for (AudioPlayer.Listener listener : (ArrayList<AudioPlayer.Listener>) player.listeners) {
                    listener.onPlay(player.url);
                }
                return;
            // On the IO executor: a temporary image file is no longer needed.
            case 10:
                new File(((PostImage) target).path).delete();
                return;
            // Confirmed: the delete-account information shows.
            case 12:
                ((SettingsPresenter) target).checkedState.setValue(Boolean.TRUE);
                return;
            default:
                // Kinds 5, 6 and 8 (delete a draft, after the album panel hides, save a draft) are
                // not worked out yet.
                return;
        }
    }
}
