package app.calladapter;

import io.reactivex.rxjava3.core.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import network.ApiResponse;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import responses.ResultMapper;

/**
 * Turns the Retrofit calls of the API interfaces into Observables of their response bodies. A
 * response whose code is not 0 reaches the subscriber as an ApiException (see ResultMapper), not
 * as a value.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    public final RxJava3CallAdapterFactory delegate = RxJava3CallAdapterFactory.createSynchronous();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
        if (adapter == null || getRawType(returnType) != Observable.class || getRawType(adapter.responseType()) != ApiResponse.class) {
            return adapter;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return ((Observable<Object>) adapter.adapt(call)).doOnNext(new ResultMapper(4));
            }
        };
    }
}
