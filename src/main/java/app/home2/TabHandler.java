/*
 * A LiveValue observer chosen by kind, with a PresenterGroup as its target. Each kind casts the
 * target and the event value for its case. The cases copy a comment draft into the input bar, drop
 * a deleted dream from a list, rebind an edit item, scroll the message or ME list to the top
 * depending on a live value, and mark a draft tab as published.
 */
package app.home2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LoadingUtil;
import app.publish2.DraftEditTab;
import app.dream.list.DreamItemProvider;
import app.dream.model.DreamInfo;
import app.editprofile.EditItem;
import app.emoji.EmojiParser;
import app.feed2.CommentAdapter;
import app.feed2.LifecycleHolder;
import app.input.InputState;
import app.live.LiveValue;
import live.LiveValue2;
import app.ui.binder.RoomBinder;
import app.ui.binder.PresenterHolder;
import presenter.PresenterGroup;
import reply.ReplyListBinder;
import reply.ReplyPresenterContext;
import app.ui.fragment.BaseFragment;
import app.viewmodel.CountLiveHolder;
import app.viewmodel.IntLiveHolder;
import com.dream.feature.model.homeframe.HomeTab;

public final class TabHandler implements LiveValue.Observer {
    /**
     * Values 0 to 4 have cases. Any other value takes the DraftEditTab branch.
     */
    public final int kind;
    public final PresenterGroup target;

    public TabHandler(int kind, PresenterGroup target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.live.LiveValue.Observer
    public final void handle(Object obj) {
        switch (this.kind) {
            case 0:
                CommentInputBinder commentInputBinder = (CommentInputBinder) this.target;
                InputState inputState = (InputState) obj;
                TextView textView = commentInputBinder.commentText;
                // Nothing happens before attach has set commentText, or when the draft value is
                // null.
                if (textView != null && inputState != null) {
                    // While editing, the displayed text is not replaced. Otherwise the draft text
                    // is rebuilt through EmojiParser.
                    if (!inputState.editing) {
                        textView.setText(EmojiParser.buildEmojiText(inputState.text));
                    }
                    View view = commentInputBinder.commentContainer;
                    if (view != null) {
                        // Editing shows the container with 0 (VISIBLE), and not editing hides it
                        // with 8 (GONE).
                        view.setVisibility(!inputState.editing ? 8 : 0);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                LifecycleHolder lifecycleHolder = (LifecycleHolder) this.target;
                DreamInfo dreamInfo = (DreamInfo) obj;
                DreamInfo dreamInfo2 = (DreamInfo) lifecycleHolder.model;
                // The match is by dreamId, not by identity, so any copy of the same dream removes
                // this row. For example, bound dreamId 7 and event dreamId 7 remove it, while
                // event dreamId 8 does nothing.
                if (dreamInfo2.dreamId == dreamInfo.dreamId) {
                    RecyclerView recyclerView = ((CommentAdapter) lifecycleHolder.context).recyclerView;
                    // If the adapter context has no RecyclerView, the removal is skipped.
                    if (recyclerView != null) {
                        ((DreamItemProvider) recyclerView.getAdapter()).remove(dreamInfo2);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                EditItem editItem = (EditItem) this.target;
                String str2 = (String) obj;
                // Any string value simply makes the item bind its view again.
                editItem.bindView();
                return;
            case 3:
                ReplyListBinder replyListBinder = (ReplyListBinder) this.target;
                HomeTab homeTab = (HomeTab) obj;
                replyListBinder.getClass();
                if (homeTab == HomeTab.MESSAGE) {
                    // Unlike kind 4, the IntLiveHolder is not null-checked here, so it must be
                    // registered on the fragment before MESSAGE is emitted.
                    LiveValue2 liveValue2 = ((IntLiveHolder) ((BaseFragment) ((ReplyPresenterContext) replyListBinder.context).fragment).getComponent(IntLiveHolder.class)).liveData;
                    liveValue2.getClass();
                    LoadingUtil.check();
                    // The message list scrolls to its first row only when that value is 0.
                    if (((Integer) liveValue2.value).intValue() == 0) {
                        ((RecyclerView) replyListBinder.view).scrollToPosition(0);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                RoomBinder meTabBinder = (RoomBinder) this.target;
                HomeTab homeTab2 = (HomeTab) obj;
                meTabBinder.getClass();
                if (homeTab2 == HomeTab.ME) {
                    CountLiveHolder countLiveHolder = (CountLiveHolder) ((BaseFragment) ((PresenterHolder) meTabBinder.context).fragment).getComponent(CountLiveHolder.class);
                    if (countLiveHolder != null) {
                        LiveValue2 liveValue22 = countLiveHolder.liveData;
                        liveValue22.getClass();
                        LoadingUtil.check();
                        // Here the ME list scrolls only when the count is 1. EventHandler kind 6
                        // makes the same check against 0.
                        if (((Integer) liveValue22.value).intValue() == 1) {
                            ((RecyclerView) meTabBinder.view).scrollToPosition(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                DraftEditTab draftEditTab = (DraftEditTab) this.target;
                String str3 = (String) obj;
                // Any string value sets the published flag. This branch never clears it.
                draftEditTab.published = true;
                return;
        }
    }
}
