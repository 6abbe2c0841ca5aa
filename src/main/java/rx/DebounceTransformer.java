package rx;

import app.dalsania.list.DispatchConsumer;
import app.dalsania.list.MultiCallback;

import app.inputcontent.CallbackDispatcher;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.d;
import io.reactivex.rxjava3.internal.operators.observable.e_2;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * Every hook receives this instance, so all streams this transformer is applied to share its
 * state, including lastEmitTime.
 */
public final class DebounceTransformer<T> implements ObservableTransformer<T, T> {

    public long lastEmitTime;

    @Override
    public final ObservableSource<T> apply(Observable<T> observable) {
        e_2 filtered = new e_2<>(observable, new MultiCallback(10, this));

        Functions.d onAfterTerminate = Functions.d;
        d anyMatch = new d<>(filtered, onAfterTerminate,
                new DispatchConsumer(8, this));

        return new d<>(anyMatch, new CallbackDispatcher(10, this), onAfterTerminate);
    }
}
