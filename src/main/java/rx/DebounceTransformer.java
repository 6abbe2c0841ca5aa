/*
 * Wraps an Observable with subscribe, error and item side-effect callbacks, each handed this
 * transformer, whose lastEmitTime field is the state they can share. Items pass through with their
 * values and order unchanged.
 */
package rx;

import app.dalsania.list.DispatchConsumer;
import app.dalsania.list.MultiCallback;

import app.inputcontent.CallbackDispatcher;


import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

public final class DebounceTransformer<T> implements ObservableTransformer<T, T> {

    public long lastEmitTime;

    @Override
    public final ObservableSource<T> apply(Observable<T> observable) {
        Observable<T> filtered = observable.doOnSubscribe(new MultiCallback(10, this));

        Observable<T> anyMatch = filtered.doOnError(
                new DispatchConsumer(8, this));

        return anyMatch.doOnNext(new CallbackDispatcher(10, this));
    }
}
