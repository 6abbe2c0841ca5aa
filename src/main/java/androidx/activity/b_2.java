package androidx.activity;

import com.dream.architecture.rxjava.RxSchedulers;

import android.text.TextUtils;

import androidx.appcompat.widget.e1_2;

import app.api2.Api;
import app.cache.CacheRecord;
import app.core.AppExecutors;
import app.core.LoadingUtil;
import app.feed2.CommentHolder;
import app.feed2.ResultHandler;
import app.net.RetrofitClient;
import app.payload.BlackListRequest;
import app.profile2.BanBinder;
import app.json.JsonAdapters;
import app.user.User;
import app.user.UserSessionManager;

import com.dream.mydraft.util.DraftUtils;
import com.tencent.mmkv.MMKV;

import draft.DraftCleanTask;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The app's own small actions, one per id (R8 merged these lambdas into one class under this
 * androidx name; it is no part of androidx.activity).
 */
public final class b_2 implements Runnable {
    public final int a;
    public final Object b;

    public b_2(int id, Object target) {
        this.a = id;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 3: {
                // HomeCallback.onHomeTitle, on the IO executor: the draft with this id leaves the
                // signed-in user's drafts, then the files no draft uses any more are swept.
                String recordId = (String) b;
                Map<Integer, List<CacheRecord>> drafts = DraftUtils.loadDrafts();
                List<CacheRecord> list = drafts.get(UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().userId);
                if (list != null && list.removeIf(record -> TextUtils.equals(record.recordId, recordId))) {
                    MMKV.defaultMMKV().encode("draft", JsonAdapters.GsonHolder.gson.toJson(drafts));
                    AppExecutors.draftExecutor1.execute(new DraftCleanTask(1));
                    // An open drafts list drops its row (ExposureBinder, EventHandler 4).
                    LoadingUtil.runOnMainThread(new e1_2(5, recordId));
                }
                return;
            }
            case 5: {
                // Deletes the temporary upload files once the publish has ended.
                for (Object path : (List) b) {
                    new File((String) path).delete();
                }
                return;
            }
            case 6: {
                // "Ban user" in the profile's sheet: asks the server to block the profile's user.
                BanBinder binder = (BanBinder) b;
                BlackListRequest request = new BlackListRequest();
                request.body.blackUid = ((User) binder.model).uid;
                // Success shows ban_success_0, a failure the server's message.
                RxSchedulers.ioToMain(RetrofitClient.create(Api.class).uploadProfile(request))
                        .subscribe(new ResultHandler(0), new ResultHandler(1));
                return;
            }
            case 7: {
                // "Ban user" in a feed post's sheet: blocks the post's author.
                CommentHolder holder = (CommentHolder) b;
                BlackListRequest request = new BlackListRequest();
                request.body.blackUid = holder.model.userId;
                RxSchedulers.ioToMain(RetrofitClient.create(Api.class).uploadProfile(request))
                        .subscribe(new ResultHandler(0), new ResultHandler(1));
                return;
            }
            default:
                return;
        }
    }
}
