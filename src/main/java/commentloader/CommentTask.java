package commentloader;

import java.util.concurrent.CountDownLatch;

import app.api.core.CoreApi;
import app.dalsania.list.ListLoader;
import app.dalsania.list.PageResult;
import app.dalsania.list.SwitchCallback;
import app.data.request.DreamListRequest;
import app.net.RetrofitClient;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import rx.ListWrapTransformer;

import schedulers.AppSchedulers;

import video.VideoModel;

/**
 * Loads a dream's comments (30003) once the latch is released, and orders each page as threads:
 * every top-level comment followed by its replies.
 */
public final class CommentTask extends ListLoader<VideoModel> {
    // the dream whose comments are loaded
    public int mode;

    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final Observable<PageResult<VideoModel>> execute() {
        DreamListRequest request = new DreamListRequest();
        request.body.dreamId = mode;
        // The request index is one past page, so page 0 asks for index 1.
        request.body.startIndex = page + 1;
        // SwitchCallback counts a page under 100 comments as the last one.
        request.body.pageSize = 100;
        return Completable.fromAction(latch::await)
                .subscribeOn(AppSchedulers.io)
                .andThen(RetrofitClient.create(CoreApi.class).fetchHistory(request))
                .compose(new ListWrapTransformer<>())
                .map(new SwitchCallback(2, this))
                .observeOn(AppSchedulers.main);
    }
}
