package com.jalroto.jalroto.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.NetWorkService;
import com.jalroto.jalroto.response.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import cn.xiaoxige.autonet_api.abstracts.AbsAutoNetCallback;
import cn.xiaoxige.autonet_api.error.EmptyError;
import cn.xiaoxige.autonet_api.interfaces.IAutoNetDataCallBack;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * Posts a command of the older server ({"cmdid", "token", "params"}) through NetWorkService, as
 * KxHttpRequest does, and hands the answer to an AutoNet callback: the body is read into the
 * callback's first type argument, handlerBefore turns it into the result (or EmptyError, which
 * reaches onEmpty), then onComplete runs. An answer whose code is not 0 reaches onFailed with its message.
 */
public class AutoNetUtil {

    public static <I, O> void executePost(String cmdid, Map<String, Object> params, final AbsAutoNetCallback<I, O> callback) {
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        post(cmdid, params, type, callback);
    }

    /**
     * The same for a plain result callback: the body is read into its type argument and handed on
     * unchanged.
     */
    public static <T> void executePost(String cmdid, Map<String, Object> params, final IAutoNetDataCallBack<T> callback) {
        Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        post(cmdid, params, type, new AbsAutoNetCallback<T, T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(Throwable throwable) {
                callback.onFailed(throwable);
            }

            @Override
            public void onEmpty() {
                callback.onEmpty();
            }
        });
    }

    private static <I, O> void post(String cmdid, Map<String, Object> params, final Type type, final AbsAutoNetCallback<I, O> callback) {
        Map<String, Object> request = new HashMap<>();
        request.put("cmdid", cmdid);
        request.put("token", PreferenceWrapper.get("token", ""));
        request.put("params", params);
        String json = new Gson().toJson(request);
        NetWorkService.getInstance().remoteApiRequestForByte(1, "https://api.dreams.example/v30", json.getBytes(), new BaseJsonHandler<BaseResponse>() {
            @Override
            public void onStatusOk(BaseResponse response) {
            }

            @Override
            public void onSuccess(String content) {
                final I data;
                try {
                    data = new Gson().fromJson(content, type);
                } catch (JsonParseException e) {
                    onFailure(e, content);
                    return;
                }
                // Every callback's type is a BaseResponse: an answer whose code is not 0 fails with its message.
                BaseResponse status = (BaseResponse) data;
                if (status.getCode() != 0) {
                    onFailure(new Exception(status.getMessage()), content);
                    return;
                }
                Flowable.<O>create(emitter -> {
                    if (!callback.handlerBefore(data, emitter)) {
                        emitter.onNext((O) data);
                    }
                    emitter.onComplete();
                }, BackpressureStrategy.BUFFER).subscribe(callback::onSuccess, error -> {
                    if (error instanceof EmptyError) {
                        callback.onEmpty();
                    } else {
                        callback.onFailed(error);
                    }
                    callback.onComplete();
                }, callback::onComplete);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                callback.onFailed(error);
                callback.onComplete();
            }
        });
    }
}
