/*
 * Loads the selected album's photos as one page. execute reads the album key and runs an
 * AlbumLoader callable inside an Observable, then applies the CollectionUtils transformer to it.
 */
package album;

import app.core.LoadingUtil;
import app.dalsania.list.ListLoader;
import app.dalsania.list.PageResult;

import live.LiveValue2;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import parcel2.Marker;
import parcel2.Token;

import app.util.CollectionUtils;

public final class AlbumLoadTask extends ListLoader<Marker> {

    public final LiveValue2<Token> albumSource;
    public final LiveValue2<List<Token>> listSource;

    /**
     * listSource is stored but not read in this class; the loader receives this task as its owner.
     */
    public AlbumLoadTask(LiveValue2<Token> albumSource, LiveValue2<List<Token>> listSource) {
        this.albumSource = albumSource;
        this.listSource = listSource;
    }

    @Override
    public Observable<PageResult<Marker>> execute() {
        LoadingUtil.check();
        // albumSource.value must be non-null, or this throws. A null key makes AlbumLoader also
        // build the album list.
        String key = albumSource.value.key;
        return Observable.fromCallable(new AlbumLoader(this, key))
            .compose(new CollectionUtils());
    }
}
