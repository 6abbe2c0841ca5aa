/*
 * Reports a failed request as a toast. It shows the ApiException message, or the request_fail
 * string when the error is a different type or its message is empty, and then prints the stack
 * trace.
 */
package app.net;

import app.core.ResourceUtils;
import com.jalroto.jalroto.util.ToastUtil;

import android.text.TextUtils;

import com.dream.net.ApiException;
import com.jalroto.jalroto.R;

import lf.ThrowingConsumer;

public final class ErrorHandler implements ThrowingConsumer {

    public static void handleError(Throwable e) {

        String error = e instanceof ApiException ? e.getMessage() : null;
        ToastUtil.show(TextUtils.isEmpty(error) ? ResourceUtils.getString(R.string.request_fail) : error);
        e.printStackTrace();
    }

    @Override
    public final void accept(Object o) throws Throwable {
        // The argument is cast to Throwable, so any other object throws ClassCastException.
        handleError((Throwable) o);
    }
}
