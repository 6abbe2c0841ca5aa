/*
 * Lifecycle observer that saves the compose draft on ON_PAUSE. It saves only when the submit value
 * is false, the holder has not published, and the draft has non-blank text, at least one image or
 * a selected audio. It builds a CacheRecord and picks a record id: the id already in
 * contentLiveData, else the record id of the draft the screen was opened with, else the current
 * time in milliseconds. It stores that id back in contentLiveData and passes the record to
 * HomeCallback.onHomeRemove.
 */
package app.publish2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.cache.CacheRecord;
import app.core.DebugLog;
import app.core.LoadingUtil;
import live.LiveValue2;
import app.listener.ComponentRegistry;
import app.listener.HomeCallback;
import app.media.MediaInfo;
import publish.PublishDraftWrapper;
import app.user.UserSessionManager;
import app.util.CollectionUtils;
import app.ui.fragment.BaseFragment;
import com.dream.feature.model.publish.PublishType;
import com.dream.publish.model.ImageSource;
import app.model2.PostImage;
import java.util.List;
import publish2.PublishViewModel;

/**
 * Holds the tab and state given when DraftEditTab.attach creates it.
 */
public final class DraftLifecycleObserver implements LifecycleEventObserver {
    public final DraftEditTab holder;
    public final ComposeState data;

    public DraftLifecycleObserver(DraftEditTab draftEditHolder, ComposeState composeState) {
        holder = draftEditHolder;
        data = composeState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        DraftEditTab draftEditHolder = holder;
        ComposeState composeState = data;
        // All other lifecycle events are ignored.
        if (event == Lifecycle.Event.ON_PAUSE) {
            LiveValue2 isSubmitEnabled = composeState.submitEnabledLiveData;
            LoadingUtil.checkThread();
            // Unboxed directly, so the submit value must be non-null by the first pause or this
            // throws NullPointerException; saving runs only while it is false.
            boolean submitEnabled = (Boolean) isSubmitEnabled.value;
            if (!submitEnabled) {
                DebugLog.logIfEnabled("draft", "###############################################\nonPause");
                // Set on the holder; once true, pauses log and skip the save.
                if (draftEditHolder.published) {
                    DebugLog.logIfEnabled("draft", "publish success, ignore save editing");
                } else {
                    DebugLog.logIfEnabled("draft", "start save editing");
                    ComposeState holderState = (ComposeState) draftEditHolder.scope;
                    PublishViewModel viewModel = holderState.draft;
                    LiveValue2 textLiveData = viewModel.text;
                    LoadingUtil.checkThread();
                    String edit = (String) textLiveData.value;
                    LiveValue2 selectedImageList = viewModel.images;
                    LoadingUtil.checkThread();
                    List<PostImage> imageList = (List<PostImage>) selectedImageList.value;
                    // The draft's selectedTopic value is read as the selected audio.
                    LiveValue2 audioFile = viewModel.selectedTopic;
                    LoadingUtil.checkThread();
                    MediaInfo selectedAudio = (MediaInfo) audioFile.value;

                    // && binds tighter than ||, so the test is: text with non-whitespace content,
                    // or a non-empty image list, or a selected audio. For example, text "  " with
                    // no images and no audio is skipped, but the same text with one image is
                    // saved.
                    if (edit != null && edit.trim().length() != 0 || !CollectionUtils.isEmpty(imageList)
                            || selectedAudio != null) {
                        CacheRecord info = new CacheRecord();
                        // uid is read without a null check, so saving needs a loaded user.
                        info.userId = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().uid;
                        LiveValue2 publishType = viewModel.publishType;
                        LoadingUtil.checkThread();
                        // The publish type must be set, since its id is read directly.
                        info.publishType = ((PublishType) publishType.value).id;
                        info.text = edit;
                        LiveValue2 imageSourceState = viewModel.imageSource;
                        LoadingUtil.checkThread();
                        ImageSource imageSource = (ImageSource) imageSourceState.value;
                        // -1 marks a draft with no image source; otherwise the source's id is
                        // stored.
                        info.imageSource = imageSource == null ? -1 : imageSource.id;
                        info.images = imageList;
                        info.audio = selectedAudio;
                        // Stamped with the wall-clock time of this pause.
                        info.lastModifyTime = System.currentTimeMillis();
                        // The fragment argument is cast to PublishDraftWrapper and may be null; in
                        // that case a new id is made below.
                        PublishDraftWrapper wrapper = (PublishDraftWrapper) CollectionUtils.getArgument(
                                (BaseFragment) holderState.fragment);
                        LiveValue2 idState = holderState.contentLiveData;
                        LoadingUtil.checkThread();
                        boolean hasNoId = idState.value == null;

                        // Id order: first the id stored by an earlier pause on this screen, then
                        // the opened draft's record id, then a new time-based id. For example, a
                        // first pause at 123456 ms with no opened draft gives the id "123456".
                        if (!hasNoId) {
                            LiveValue2 contentLiveData = holderState.contentLiveData;
                            LoadingUtil.checkThread();
                            info.recordId = (String) contentLiveData.value;

                            DebugLog.logIfEnabled("draft", "editing already exist, id: " + info.recordId);
                        } else if (wrapper != null) {
                            CacheRecord draft = wrapper.cacheRecord;
                            if (draft != null) {
                                info.recordId = draft.recordId;

                                DebugLog.logIfEnabled("draft", "editing draft exist, id: " + info.recordId);
                            } else {
                                // A new id is the current time in milliseconds as a decimal
                                // string.
                                long currentTime = System.currentTimeMillis();
                                String id = Long.toString(currentTime);
                                info.recordId = id;

                                DebugLog.logIfEnabled("draft", "editing new id: " + info.recordId);
                            }
                        } else {
                            long currentTime = System.currentTimeMillis();
                            String id = Long.toString(currentTime);
                            info.recordId = id;

                            DebugLog.logIfEnabled("draft", "editing new id: " + info.recordId);
                        }

                        String recordId = info.recordId;
                        LiveValue2 recordIdState = holderState.contentLiveData;
                        // Storing the id makes the next pause take the first branch, so repeated
                        // pauses on this screen send the same id.
                        recordIdState.setValue(recordId);

                        HomeCallback callback = ComponentRegistry.get(HomeCallback.class);
                        callback.onHomeRemove(info);
                    } else {
                        DebugLog.logIfEnabled("draft", "editing is empty, ignore");
                    }
                }
            }
        }
    }
}
