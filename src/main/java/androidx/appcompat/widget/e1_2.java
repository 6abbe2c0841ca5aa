package androidx.appcompat.widget;

import android.widget.EditText;

import app.cache.CacheRecord;
import app.user.UserSessionManager;
import app.context.AppContext;
import app.core.LoadingUtil;
import app.core.ScreenMetrics;
import app.dalsania.list.RecyclerListFragment;
import app.inputcontent.CallbackDispatcher;

import com.dream.mydraft.util.DraftUtils;

/**
 * The app's own small actions, one per id (R8 merged these lambdas into one class under this
 * androidx name; it is no part of androidx.appcompat).
 */
public final class e1_2 implements Runnable {
    public final int a;
    public final Object b;

    public e1_2(int id, Object target) {
        this.a = id;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 2: {
                // The comment input takes the focus and brings up the keyboard.
                EditText editText = (EditText) b;
                editText.requestFocus();
                ScreenMetrics.showKeyboard(editText);
                return;
            }
            case 4: {
                // Reads the draft being edited (on the IO executor) and hands it, or null, to the
                // dispatcher on the main thread.
                CallbackDispatcher dispatcher = (CallbackDispatcher) b;
                CacheRecord editing = DraftUtils.loadEditingDraft();
                // Only the user who was writing it is offered it.
                CacheRecord draft = editing != null && editing.userId == UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().uid ? editing : null;
                LoadingUtil.runOnMainThread(() -> {
                    try {
                        dispatcher.accept(draft);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
                return;
            }
            case 5:
                // After a draft is saved (or, given its id, removed): an open drafts list replaces,
                // adds (or drops) its row (ExposureBinder, EventHandler 4).
                AppContext.instance.eventState.setValue(b);
                return;
            case 6:
                // Retry on the error placeholder: loads the list again.
                ((RecyclerListFragment) b).onInitView();
                return;
            default:
                // Id 8 (the media of a publish): its action is not known.
                return;
        }
    }
}
