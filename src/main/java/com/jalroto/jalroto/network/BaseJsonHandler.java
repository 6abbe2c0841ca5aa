/*
 * Wraps one API request's callbacks: it shows a loading dialog on a weakly held activity, turns
 * the response body into the subclass's response type with Gson, and maps failures to toasts. The
 * generic argument is resolved once in the constructor and later names the class Gson builds.
 * onSuccess and onFailure both call onFinish first, so the dialog is gone before onStatusOk or any
 * toast runs. Every parsed body reaches onStatusOk whatever its status, and subclasses check
 * isSuccess themselves.
 */
package com.jalroto.jalroto.network;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.response.BaseResponse;
import app.core.DebugLog;
import com.jalroto.jalroto.util.ToastUtil;
import com.jalroto.jalroto.util.Tool;
import com.jalroto.jalroto.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;

import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

public abstract class BaseJsonHandler<T extends BaseResponse> extends IJsonHandler {
    public String TAG = getClass().getSimpleName();

    /**
     * Held weakly so a pending request does not keep a closed activity alive; it stays null after
     * the no-arg constructor or with a detached fragment, and then no dialog appears.
     */
    private WeakReference<Activity> mActRef;
    private boolean mCancelable;
    /**
     * Set only by cancel(); nothing in this class reads it except isCancled().
     */
    boolean mCancled = false;
    private int mTimeOut = -1;
    private boolean isShowErrorInfo = false;

    private LoadingDialog mRequestDialog;
    private int mProgressTipStringId = -1;
    /**
     * Null when the type argument could not be resolved; onSuccess then returns without calling
     * onStatusOk.
     */
    private Class<T> mTClass;

    private String content_type = "application/json;charset=utf-8";

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public int getTimeOut() {
        return mTimeOut;
    }

    public void setTimeOut(int mTimeOut) {
        this.mTimeOut = mTimeOut;
    }

    public boolean isShowErrorInfo() {
        return isShowErrorInfo;
    }

    public void setIsShowErrorInfo(boolean isShowErrorInfo) {
        this.isShowErrorInfo = isShowErrorInfo;
    }

    public void setProgressTipStringId(int stringId) {
        mProgressTipStringId = stringId;
    }

    public BaseJsonHandler() {
        initCls();
    }

    public BaseJsonHandler(Activity activity, boolean cancelable) {
        mActRef = new WeakReference<Activity>(activity);
        mCancelable = cancelable;
        initCls();
    }

    public BaseJsonHandler(Fragment fragment, boolean cancelable) {
        if (fragment != null && fragment.getActivity() != null) {
            mActRef = new WeakReference<Activity>(fragment.getActivity());
        }
        mCancelable = cancelable;
        initCls();
    }

    private void initCls() {
        try {
            // Succeeds only when the runtime class directly extends BaseJsonHandler with a
            // concrete class argument, as an anonymous subclass does; a deeper subclass or a type
            // variable fails the cast and ends in the catch.
            mTClass = (Class<T>) ((ParameterizedType) this
                    .getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        } catch (Exception e) {
            mTClass = null;
            e.printStackTrace();
        }
    }

    /**
     * Only sets the flag and runs the hook; results still arrive unless whoever reads isCancled
     * drops them.
     */
    public void cancel() {
        mCancled = true;
        onCancel();
    }

    @Override
    public boolean isCancled() {
        return mCancled;
    }

    public void onCancel() {
    }

    @Override
    public void onStart() {
        Activity activity = getDialogActivity();
        if (activity != null) {
            // The dialog is built once and reused, so later onStart calls keep the first message
            // and cancelable setting.
            if (mRequestDialog == null) {
                mRequestDialog = new LoadingDialog(activity);
                if (mProgressTipStringId != -1) {
                    mRequestDialog.setMessage(mProgressTipStringId);
                } else {
                    mRequestDialog.setMessage(R.string.tip_waiting);
                }
                mRequestDialog.setCancelable(mCancelable);
                // When the user cancels the dialog, that action becomes a call to cancel().
                mRequestDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancel();
                    }
                });
            }
            Tool.showDialog(activity, mRequestDialog);
        }
    }

    public void onStatusFail(T response) {

    }

    public abstract void onStatusOk(T response);

    @Override
    public void onFailure(Throwable error, String content) {
        onFinish();
        DebugLog.logd("BaseJsonHandler", "onFailure() called");
        // Status 413 gets the file-too-large tip, other statuses of 100 or more get the generic
        // failure tip, and lower ones get no toast; any other error, including a
        // JsonParseException rerouted from onSuccess, gets a fixed network-failure text.
        if (error instanceof HttpResponseException) {
            HttpResponseException failError = (HttpResponseException) error;
            int statusCode = failError.getStatusCode();
            switch (statusCode){
                case 413:
                    ToastUtil.toast(BaseApplication.getAppContext(), BaseApplication.getAppContext().getString(R.string.tip_file_tolarger), 0);
                    break;
                default:
                    // 如果返回结果中有含有错误状态码，则优先处理错误状态码的返回
                    if (statusCode >= 100) {
                        ToastUtil.toast(BaseApplication.getAppContext(), BaseApplication.getAppContext().getString(R.string.tip_request_failed), 0);
                        return;
                    }
                    break;
            }
        } else {
            ToastUtil.toast(BaseApplication.getAppContext(), "网络请求失败，请重试或联系管理员", 0);
        }
    }

    @Override
    public void onSuccess(String content) {
        onFinish();
        if (mTClass == null) {
            return;
        }

        Gson gson = new Gson();
        T response;
        try {
            // Gson yields null for empty content, so onStatusOk may receive null; a malformed body
            // goes to onFailure, which calls onFinish a second time.
            response = gson.fromJson(content, mTClass);
        } catch (JsonParseException e) {
            onFailure(e, content);
            return;
        }
        DebugLog.logd("BaseJsonHandler", "onStatusOk() called");
        onStatusOk(response);
    }

    public static boolean isSuccess(BaseResponse obj) {
        // Tests the status's decimal text, not a range: 200 and 204 pass and 404 fails, but 2 or
        // 20001 would also pass; a null object fails.
        return obj != null
                && String.valueOf(obj.getStatus()).startsWith("2"); // 2xx 成功
    }

    public final void onFailure(Throwable error, JSONObject errorResponse) {
        // A null body becomes an empty string before delegating to the string overload.
        onFailure(error, errorResponse == null ? "" : errorResponse.toString());
    }

    @Override
    public void onFinish() {
        DebugLog.logd("BaseJsonHandler", "onFinish() called");
        if (mRequestDialog != null) {
            try {
                // The dialog is kept after dismissing so the next onStart reuses it; dismiss
                // errors are only printed.
                mRequestDialog.dismiss();
                DebugLog.logd("mRequestDialog dismiss() called");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Activity getDialogActivity() {
        return mActRef != null ? mActRef.get() : null;
    }


}
