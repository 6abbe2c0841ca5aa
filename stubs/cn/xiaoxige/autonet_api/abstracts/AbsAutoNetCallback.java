package cn.xiaoxige.autonet_api.abstracts;

import cn.xiaoxige.autonet_api.interfaces.IAutoNetDataCallBack;

import io.reactivex.FlowableEmitter;

/**
 * Stand-in for the AutoNet library's callback base class, which the app's list screens extend.
 * handlerBefore may turn the response I into the result O through the emitter and return true;
 * returning false (the default) passes the response on unchanged. An EmptyError in the stream
 * means onEmpty, any other error onFailed; onComplete ends every request.
 */
public abstract class AbsAutoNetCallback<I, O> implements IAutoNetDataCallBack<O> {
    public boolean handlerBefore(I data, FlowableEmitter<O> emitter) {
        return false;
    }

    @Override
    public void onSuccess(O data) {
    }

    @Override
    public void onFailed(Throwable throwable) {
    }

    @Override
    public void onEmpty() {
    }

    public void onComplete() {
    }
}
