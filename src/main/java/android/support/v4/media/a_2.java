package android.support.v4.media;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The app's own helper that its minified build kept under this name (nothing of the support
 * library): a server call runs on the io scheduler and delivers on the main thread.
 */
public final class a_2 {

    public static <T> Observable<T> c(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
