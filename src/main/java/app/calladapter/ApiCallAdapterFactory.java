package app.calladapter;

import io.reactivex.rxjava3.core.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import mappers.Unwrapper;

import network.ApiResponse;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import responses.ResultMapper;

import rx.TokenExpiredTask;

import schedulers.AppSchedulers;

/**
 * Turns the Retrofit calls of the API interfaces into Observables. A method declared as
 * {@code Observable<ApiResponse<X>>} emits the response envelope; a method declared as
 * {@code Observable<X>}, where X is not ApiResponse, reads the body as {@code ApiResponse<X>} and
 * emits its data (a response without data gives WrapTransformer's EMPTY_SENTINEL, see Unwrapper).
 * In both forms a response whose code is not 0 reaches the subscriber as an ApiException (see
 * ResultMapper), not as a value. A response with code 401 (the token is no longer valid) also runs
 * TokenExpiredTask on the main thread, which signs the user out.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    static final int TOKEN_EXPIRED = 401;

    public final RxJava3CallAdapterFactory delegate = RxJava3CallAdapterFactory.createSynchronous();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        boolean unwrap = false;
        if (getRawType(returnType) == Observable.class && returnType instanceof ParameterizedType
                && getRawType(getParameterUpperBound(0, (ParameterizedType) returnType)) != ApiResponse.class) {
            returnType = new EnvelopeType(Observable.class,
                    new EnvelopeType(ApiResponse.class, getParameterUpperBound(0, (ParameterizedType) returnType)));
            unwrap = true;
        }
        final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
        if (adapter == null || getRawType(returnType) != Observable.class || getRawType(adapter.responseType()) != ApiResponse.class) {
            return adapter;
        }
        final boolean data = unwrap;
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Observable<Object> checked = ((Observable<Object>) adapter.adapt(call)).doOnNext(response -> {
                    if (((ApiResponse<?>) response).code == TOKEN_EXPIRED) {
                        AppSchedulers.main.scheduleDirect(new TokenExpiredTask());
                    }
                }).doOnNext(new ResultMapper(4));
                return data ? checked.map(new Unwrapper(3)) : checked;
            }
        };
    }

    /** {@code raw<argument>}, the type Retrofit's converter reads the body as. */
    static final class EnvelopeType implements ParameterizedType {
        private final Class<?> raw;
        private final Type argument;

        EnvelopeType(Class<?> raw, Type argument) {
            this.raw = raw;
            this.argument = argument;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[] {argument};
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
