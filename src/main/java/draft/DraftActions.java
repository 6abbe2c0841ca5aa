/*
 * Implements HomeCallback by moving each home event onto the shared IO executor, except
 * getHomeItem, which builds a HomeScreen on the calling thread. A refresh starts the draft cleanup
 * chain, where DraftCleanTask kind 0 clears the editing draft and then queues kind 1 to sweep
 * unused draft files.
 */
package draft;

import androidx.appcompat.widget.e1_2;
import androidx.emoji2.text.m_2;

import app.cache.CacheRecord;
import app.core.AppExecutors;
import app.core.DebugLog;
import app.handler.ListenerHandler;
import app.inputcontent.CallbackDispatcher;
import app.listener.HomeCallback;
import app.parcel4.ParcelableValue;
import app.util.CollectionUtils;

import motion.HomeScreen;

public final class DraftActions implements HomeCallback {

    @Override
    public final void onHomeRefresh() {
        // 删除编辑中草稿
        DebugLog.logIfEnabled("draft", "start delete editing");
        // Only kind 0 is queued here; the sweep (kind 1) is queued from inside kind 0, after the
        // editing key is removed.
        AppExecutors.ioExecutor.execute(new DraftCleanTask(0));
    }

    @Override
    public final void onHomeTitle(String title) {
        // The title goes to an IO task, and this call returns before that work runs.
        AppExecutors.ioExecutor.execute(new androidx.activity.b_2(3, title));
    }

    @Override
    public final HomeScreen getHomeItem(int index) {
        HomeScreen homeScreen = new HomeScreen();
        ParcelableValue parcelableValue = new ParcelableValue();
        // The requested index is wrapped in a ParcelableValue and attached, so the returned screen
        // carries the position it was built for.
        parcelableValue.value = index;
        CollectionUtils.attachValue(homeScreen, parcelableValue);
        return homeScreen;
    }

    @Override
    public final void onHomeAdd(CacheRecord record) {
        AppExecutors.ioExecutor.execute(new ListenerHandler(4, record));
    }

    @Override
    public final void onHomeRemove(CacheRecord record) {
        AppExecutors.ioExecutor.execute(new m_2(5, record));
    }

    @Override
    public final void onHomeUpdate(CallbackDispatcher dispatcher) {
        AppExecutors.ioExecutor.execute(new e1_2(4, dispatcher));
    }

    @Override
    public final Class getKey() {
        // Reports the interface type rather than this concrete class as the key.
        return HomeCallback.class;
    }
}
