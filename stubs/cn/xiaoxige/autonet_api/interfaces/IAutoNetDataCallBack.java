package cn.xiaoxige.autonet_api.interfaces;

/**
 * Stand-in for the AutoNet library's result callback: the callback type the app's requests
 * (AutoNetUtil.executePost) report to.
 */
public interface IAutoNetDataCallBack<T> {
    void onSuccess(T data);

    void onFailed(Throwable throwable);

    void onEmpty();
}
