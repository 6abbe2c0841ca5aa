package app.handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import app.album.AnimatorEndListener;
import app.cache.CacheRecord;
import app.capture3.DispatchRunnable;
import app.core.ViewUtils;
import app.draft.DraftListConfig;
import app.draft.ui.DraftLongClickHolder;
import app.draft.ui.DraftViewHolder;
import app.listener.ComponentRegistry;
import app.listener.HomeCallback;
import app.media.MediaInfo;
import app.model2.PostImage;
import app.publish2.BackButtonTab;
import app.publish2.ComposeState;
import app.publish2.TextInputBinder;
import app.ui.fragment.BaseFragment;
import app.user.UserSessionManager;
import app.util.CollectionUtils;
import audio.AudioPlayer;
import com.dream.feature.model.publish.PublishType;
import com.dream.mydraft.util.DraftUtils;
import com.dream.publish.model.ImageSource;
import editinput.EditInputActivity;
import publish.PublishDraftWrapper;
import publish2.PublishViewModel;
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
            // Yes to "save this draft?" on leaving the compose screen: what is written goes to the
            // drafts list, under the id DraftLifecycleObserver gives it (an earlier save on this
            // screen, the reopened draft, else a new one); then the screen closes as on no.
            case 8: {
                ComposeState state = (ComposeState) ((BackButtonTab) target).context;
                PublishViewModel draft = state.draft;
                CacheRecord record = new CacheRecord();
                record.userId = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().uid;
                record.publishType = ((PublishType) draft.publishType.value).id;
                record.text = (String) draft.text.value;
                record.imageSource = draft.imageSource.value == null ? -1 : ((ImageSource) draft.imageSource.value).id;
                record.images = (List<PostImage>) draft.images.value;
                record.audio = (MediaInfo) draft.selectedTopic.value;
                record.lastModifyTime = System.currentTimeMillis();
                PublishDraftWrapper wrapper = (PublishDraftWrapper) CollectionUtils.getArgument((BaseFragment) state.fragment);
                record.recordId = state.contentLiveData.value != null ? (String) state.contentLiveData.value
                        : wrapper != null && wrapper.cacheRecord != null ? wrapper.cacheRecord.recordId
                        : Long.toString(record.lastModifyTime);
                ComponentRegistry.get(HomeCallback.class).onHomeAdd(record);
                new DispatchRunnable(3, target, state).run();
                return;
            }
            // "Delete" on a long-pressed draft: it leaves the draft store and the list.
            case 5: {
                DraftLongClickHolder holder = (DraftLongClickHolder) target;
                CacheRecord record = (CacheRecord) holder.model;
                ComponentRegistry.get(HomeCallback.class).onHomeTitle(record.recordId);
                ((DraftListConfig) ((DraftViewHolder) holder.context).recyclerView.getAdapter()).remove(record);
                return;
            }
            // The album panel has slid away: its fragment goes, and the title adds it anew, sliding
            // in (ClickDispatcher 8).
            case 6: {
                Fragment album = (Fragment) ((AnimatorEndListener) target).state.fragment;
                if (album.isAdded()) {
                    album.getParentFragmentManager().beginTransaction().remove(album).commit();
                }
                return;
            }
            default:
                return;
        }
    }
}
