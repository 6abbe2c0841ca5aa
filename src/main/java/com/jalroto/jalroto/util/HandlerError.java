package com.jalroto.jalroto.util;

import com.android.volley.VolleyError;
import com.quadaren.jalroto.utils.SingletonToastUtil;

/**
 * The toasts of the older list screens when a page fails, is empty or has no more items.
 */
public class HandlerError {

    public static void handlerError(Throwable throwable) {
        String message = throwable == null || throwable instanceof VolleyError ? null : throwable.getMessage();
        SingletonToastUtil.showToast(message == null || message.isEmpty() ? "网络请求失败，请重试" : message);
    }

    public static void handlerEmpty() {
        SingletonToastUtil.showToast("暂无数据");
    }

    public static void handlerNoMore() {
        SingletonToastUtil.showToast("没有更多了");
    }
}
