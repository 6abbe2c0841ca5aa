package android.support.v4.media;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The app's own static helper for requests (R8 put it under a support-library name; it is no
 * part of that library).
 */
public final class a_2 {
    private a_2() {
    }

    /** Runs the request on the IO scheduler and hands its results to the main thread. */
    public static <T> Observable<T> c(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
