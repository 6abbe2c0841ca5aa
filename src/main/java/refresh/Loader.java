/*
 * Supplies an RxJava Observable for one load; RefreshPresenter subscribes to it on each refresh.
 */
package refresh;

import io.reactivex.rxjava3.core.Observable;

public interface Loader<T> {
    Observable<T> execute();
}
