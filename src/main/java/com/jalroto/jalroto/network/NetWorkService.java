/*
 * Sends the app's HTTP calls through Volley and hands each outcome to a BaseJsonHandler. The
 * public async methods share one pattern: call handler.onStart, report a missing network straight
 * to handler.onFailure, otherwise build one of the inner request classes, tag it with its url and
 * add it to the shared queue. The string, JSON and sync requests add the stored token to their
 * params, and every request adds the fixed key header. The listener classes turn each reply into a
 * string for handler.onSuccess, or an error for handler.onFailure. One eager instance owns both
 * queues and the application context.
 */
package com.jalroto.jalroto.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.response.BaseResponse;
import app.core.DebugLog;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.Tool;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 用来发送网络请求的类，负责请求及返回的结果
 */
public class NetWorkService {

    private static final String HTTPS_HEAD = "https";

    /**
     * Queue for every asynchronous request sent by the public methods.
     */
    private RequestQueue mRequestQueue;

    /**
     * Second queue, used only by remoteApiRequestSync.
     */
    private RequestQueue mSyncRequestQueue;

    /**
     * Built when the class loads, so BaseApplication must already exist and the WebView in the
     * constructor is created on whichever thread first touches this class.
     */
    private static final NetWorkService mInstance = new NetWorkService();

    private Context mContext;

    /**
     * Holds the WebView's default user agent string, read once in the constructor.
     */
    private String user_Agenet;

    private String User_Agenet_Marioq = "CLIENT.APP.EXAMPLE-1.0@2015/Leviticus";

    /**
     * Default timeout in milliseconds, used when the handler's getTimeOut returns -1.
     */
    private static final int TIME_OUT = 15 * 1000;

    private NetWorkService() {
        // Turns on Volley's verbose logging for all requests.
        VolleyLog.DEBUG = true;
        mContext = BaseApplication.getInstance().getApplicationContext();
        // Both queues are built on the application context, so they do not hold an Activity alive.
        mRequestQueue = Volley.newRequestQueue(mContext);
        mSyncRequestQueue = Volley.newRequestQueue(mContext);
        // read the WebView user agent
        WebView webView = new WebView(mContext);
        webView.layout(0, 0, 0, 0);
        // A throwaway WebView is the only source here for the agent string; it is destroyed right
        // after so it does not linger.
        user_Agenet = webView.getSettings().getUserAgentString();
        webView.destroy();
    }

    public static NetWorkService getInstance() {
        return mInstance;
    }

    /** The url with the params appended as a query string. */
    static String withQuery(String url, Map<String, String> params) {
        // Uri.Builder keeps any query already in the url and encodes each key and value; e.g.
        // "…/p" with {a=1} becomes "…/p?a=1".
        android.net.Uri.Builder builder = android.net.Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * The older server's address, https://api.dreams.example/v30, unless the system property
     * api.v30.url (or api.base.url, with "v30" after it) points it at another server.
     */
    static String serverUrl(String url) {
        // api.v30.url wins over api.base.url; api.base.url needs a trailing slash, since "v30" is
        // appended directly (base "B/" gives "B/v30"). The replace hits every occurrence, and urls
        // without the prefix pass through unchanged.
        return url.replace("https://api.dreams.example/v30", System.getProperty("api.v30.url", System.getProperty("api.base.url", "https://api.dreams.example/") + "v30"));
    }

    /**
     * Builds a map from alternating key/value arguments; e.g. ("a","1","b","null") gives {a=1},
     * because the literal string "null" drops its pair. An odd count throws
     * ArrayIndexOutOfBoundsException at params[i + 1].
     */
    public static Map<String, String> generalParams(String... params) {
        Map<String, String> result = new HashMap<>();
        for (int i = 0; i < params.length; i = i + 2) {
            String key = params[i];
            String value = params[i + 1];
            if (!"null".equals(value)) {
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * 打印请求参数到日志
     *
     * @param url
     * @param result
     */
    public static void printParams(String url, Map result) {
        // Writes a readable form of the request to the debug log only; e.g. url "u" with {a=1}
        // logs "u?a=1&", keeping the trailing '&'.
        StringBuffer sb = new StringBuffer(url);

        if (!result.isEmpty()) {
            sb.append("?");
        }

        Set<Map.Entry<String, String>> entrys = result.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            Object key = entry.getKey();
            Object value = entry.getValue();

            sb.append(key);
            sb.append('=');

            // keep the session token out of the log
            if ("token".equals(key)) {
                sb.append("***");
            } else {
                sb.append(value);
            }
            sb.append('&');
        }

        DebugLog.logd("URL Request:------------>" + sb.toString());
    }

    /**
     * 给请求参数加入默认的 token
     *
     * @param result
     */
    private void addDefaultParams(Map<String, String> result) {
        // The token is added only when the stored preference is non-empty. The map passed in is
        // changed in place, so a caller's own params map gains the token entry.
        if (!TextUtils.isEmpty(PreferenceWrapper.get("token", ""))) {
            result.put("token", PreferenceWrapper.get("token", ""));
        }
    }

    /*
     * 远程数据调用
     */
    public <T> void remoteApiRequest(int method, String url,
                                     Map<String, String> params, BaseJsonHandler handler) {
        // onStart runs even when the call then fails for lack of network, so handlers see onStart
        // before onFailure on every path.
        handler.onStart();
        if (!Tool.hasInternet(mContext)) {
            String errorInfo = mContext.getString(R.string.service_conect_erro);
            // Showing the toast is optional here, but onFailure is always called.
            if (handler.isShowErrorInfo()) {
                Tool.showImageToast(mContext, errorInfo, R.drawable.ico_prompt_pop_mark);
            }
            handler.onFailure(new VolleyError(errorInfo), errorInfo);
            return;
        }
        // Unlike the JSON and byte variants, this url is not passed through serverUrl.
        DefaultStringRequest<T> defaultStringRequest = new DefaultStringRequest<T>(
                method, url, params, handler);
        // Tagging with the url lets callers cancel by that url on the queue.
        defaultStringRequest.setTag(url);
        if (handler.getTimeOut() != -1) {
            // One retry; with multiplier 1 Volley doubles the timeout on the retry, so the default
            // 15000 ms becomes 30000 ms for the second attempt.
            defaultStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    handler.getTimeOut(), 1, 1f));
        } else {
            defaultStringRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 1, 1f));
        }
        mRequestQueue.add(defaultStringRequest);
    }

    /*
     * 远程数据调用
     */
    public <T> void remoteApiRequestJson(int method, String url,
                                         JSONObject params, BaseJsonHandler handler) {
        // The older server prefix is rewritten before onStart and before the url is used as the
        // tag.
        url = serverUrl(url);
        handler.onStart();
        if (!Tool.hasInternet(mContext)) {
            String errorInfo = mContext.getString(R.string.service_conect_erro);
            if (handler.isShowErrorInfo()) {
                Tool.showImageToast(mContext, errorInfo, R.drawable.ico_prompt_pop_mark);
            }
            handler.onFailure(new VolleyError(errorInfo), errorInfo);
            return;
        }
        // The JSON object becomes the request body; only the token goes into getParams.
        DefaultJSONRequest defaultStringRequest = new DefaultJSONRequest(method,
                url, params, handler);
        defaultStringRequest.setTag(url);

        if (handler.getTimeOut() != -1) {
            defaultStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    handler.getTimeOut(), 1, 1f));
        } else {
            defaultStringRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 1, 1f));
        }
        mRequestQueue.add(defaultStringRequest);

    }

    /*
     * 远程数据调用
     */
    public <T> void remoteApiRequestForByte(int method, String url,
                                            byte[] params, BaseJsonHandler handler) {
        url = serverUrl(url);
        handler.onStart();
        if (!Tool.hasInternet(mContext)) {
            String errorInfo = mContext.getString(R.string.service_conect_erro);
            if (handler.isShowErrorInfo()) {
                Tool.showImageToast(mContext, errorInfo, R.drawable.ico_prompt_pop_mark);
            }
            handler.onFailure(new VolleyError(errorInfo), errorInfo);
            return;
        }
        // The raw bytes are sent as the body; no token is added for this request type.
        ByteArrayRequest byteArrayRequest = new ByteArrayRequest(method, url,
                params, handler);
        byteArrayRequest.setTag(url);
        if (handler.getTimeOut() != -1) {
            byteArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                    handler.getTimeOut(), 1, 1f));
        } else {
            byteArrayRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 1, 1f));
        }
        mRequestQueue.add(byteArrayRequest);
    }

    private <T extends BaseResponse> T remoteApiRequestSync(int method, String url,
                                                            Map<String, String> params, T t, String content_type)
            throws JSONException {
        T retT = null;
        // With no network this returns null at once and no request is sent.
        if (!Tool.hasInternet(mContext)) {
            mContext.getString(R.string.service_conect_erro);
            return null;
        }
        // The future acts as both the success and the error listener, so either outcome ends the
        // wait below.
        RequestFuture<String> reqFuture = RequestFuture.newFuture();
        DefaultSyncStringRequest defaultStringRequest = new DefaultSyncStringRequest(
                method, url, reqFuture, reqFuture, params, content_type);
        // Linking the future to the queued request lets cancelling the future cancel the request.
        reqFuture.setRequest(mSyncRequestQueue.add(defaultStringRequest));
        String responseBody = "";
        try {
            // Blocks the calling thread for up to 10 seconds; Volley delivers to the future on the
            // main thread, so this wait must not run there. On timeout or error the body stays "",
            // and the JSONObject constructor then throws JSONException to the caller.
            responseBody = reqFuture.get(10 * 1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller's response object parses the body and its result is returned.
        retT = (T) t.parser(new JSONObject(responseBody));
        return retT;
    }

    /*
     * 远程数据调用
     */
    public <T> void remoteFileUploadRequest(int method, String url,
                                            Map<String, String> params, Map<String, File> filePart,
                                            BaseJsonHandler handler) {
        handler.onStart();
        if (!Tool.hasInternet(mContext)) {
            String errorInfo = mContext.getString(R.string.service_conect_erro);
            // Unlike the other methods, the toast here ignores handler.isShowErrorInfo.
            Tool.showImageToast(mContext, errorInfo, R.drawable.ico_prompt_pop_mark);
            handler.onFailure(new VolleyError(errorInfo), errorInfo);
            return;
        }
        // Plain fields and files go into one multipart set; null or empty maps just add nothing.
        MultipartRequestParams multipartParams = new MultipartRequestParams();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipartParams.put(entry.getKey(), entry.getValue());
            }
        }
        if (filePart != null && !filePart.isEmpty()) {
            for (Map.Entry<String, File> entry : filePart.entrySet()) {
                multipartParams.put(entry.getKey(), entry.getValue());
            }
        }
        // No retry policy is set, so Volley's default applies to uploads.
        DefaultMultiPartStringRequest<T> defaultStringRequest = new DefaultMultiPartStringRequest<>(method,
                url, multipartParams, handler);
        defaultStringRequest.setTag(url);
        mRequestQueue.add(defaultStringRequest);
    }

    private Map<String, String> addDefaultHeader(Map<String, String> headers) {
        // The same map is changed and returned, so callers may use either.
        headers.put("key", "8fantasy");
        return headers;
    }

    /**
     * Form-style request whose reply body reaches the handler as a string through DefaultListener.
     */
    class DefaultStringRequest<T> extends StringRequest {

        /**
         * Url with the query string for GET requests, null for every other method.
         */
        private String mGetUrl;

        /** A GET request carries its params in the query string. */
        private void updateUrlForGetMethod() {
            // Must run after the token is added in the constructor, or the GET query would lack
            // it. For other methods getParams supplies the params instead, which Volley sends as a
            // form body.
            mGetUrl = getMethod() == Method.GET ? withQuery(super.getUrl(), mParams) : null;
        }

        @Override
        public String getUrl() {
            // Falls back to the url given to the constructor when no GET query was built.
            return mGetUrl != null ? mGetUrl : super.getUrl();
        }

        private BaseJsonHandler handler;

        private Map<String, String> mParams;

        public DefaultStringRequest(int method, String url,
                                    Map<String, String> params, BaseJsonHandler handler) {
            super(method, url, new DefaultListener(handler),
                    new DefaultErrorListener(handler));
            this.handler = handler;
            mParams = params;
            // A null params map is replaced so the token can still be added.
            if (mParams == null) {
                mParams = new HashMap<String, String>();
            }
            addDefaultParams(mParams);
            updateUrlForGetMethod();
            printParams(url, mParams);
        }

        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<String, String>();
            // The Content-Type comes from the handler on every call.
            headers.put("Content-Type", handler.getContent_type());
            addDefaultHeader(headers);
            return headers;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return mParams;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            return super.parseNetworkResponse(response);
        }

    }

    class DefaultJSONRequest extends JsonObjectRequest {

        /**
         * Holds only the token; the body is the JSON object given to the super constructor.
         */
        private Map<String, String> mParams = new HashMap<String, String>();

        public DefaultJSONRequest(int method, String url, JSONObject jsonRequest,
                                  BaseJsonHandler handler) {
            super(method, url, jsonRequest, new DefaultJSONObjectListener(
                    handler), new DefaultErrorListener(handler));
            addDefaultParams(mParams);
        }

        public Map<String, String> getHeaders() throws AuthFailureError {
            HashMap<String, String> headers = new HashMap<String, String>();
            addDefaultHeader(headers);
            return headers;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return mParams;
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(
                NetworkResponse response) {
            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Sends raw bytes and hands the reply bytes to the handler as a string; it has no success
     * listener and delivers directly.
     */
    class ByteArrayRequest extends Request<byte[]> {

        private BaseJsonHandler handler;

        private byte[] body;

        public ByteArrayRequest(int method, String url, byte[] params,
                                BaseJsonHandler handler) {
            super(method, url, new DefaultErrorListener(handler));
            this.handler = handler;
            this.body = params;
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            if (response == null) {
                return null;
            }
            // Any status other than 200 yields no parsed response.
            if (response.statusCode != 200) {
                return null;
            }
            // Passing null cache entry means the reply is not cached.
            return Response.success(response.data, null);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<String, String>();
            // The header always says octet-stream, while getBodyContentType may report the
            // handler's type instead.
            headers.put("Content-Type", "application/octet-stream");
            addDefaultHeader(headers);
            return headers;
        }

        @Override
        protected void deliverResponse(byte[] response) {
            if (handler != null) {
                // The bytes are decoded with the platform default charset.
                handler.onSuccess(new String(response));
            }
        }

        @Override
        public String getBodyContentType() {
            // Falls back to Volley's default body type when the handler's content type is empty or
            // null.
            if (!TextUtils.isEmpty(handler.getContent_type())) {
                return handler.getContent_type();
            }
            return super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            return body;
        }

    }

    /**
     * Same shape as DefaultStringRequest, but results go to the caller's future and the
     * Content-Type is passed in rather than read from a handler.
     */
    class DefaultSyncStringRequest extends StringRequest {

        private String mGetUrl;

        /** A GET request carries its params in the query string. */
        private void updateUrlForGetMethod() {
            mGetUrl = getMethod() == Method.GET ? withQuery(super.getUrl(), mParams) : null;
        }

        @Override
        public String getUrl() {
            return mGetUrl != null ? mGetUrl : super.getUrl();
        }

        private Map<String, String> mParams;

        /**
         * The constructor always overwrites this default, even with null.
         */
        private String content_type = "text/html";

        public DefaultSyncStringRequest(int method, String url,
                                        Response.Listener<String> listener, Response.ErrorListener errorListener,
                                        Map<String, String> params, String content_type) {
            // Listener and error listener are both the RequestFuture in remoteApiRequestSync.
            super(method, url, listener, errorListener);
            this.content_type = content_type;
            mParams = params;
            if (mParams == null) {
                mParams = new HashMap<String, String>();
            }
            addDefaultParams(mParams);
            updateUrlForGetMethod();
        }

        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", content_type);
            addDefaultHeader(headers);
            return headers;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return mParams;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            return super.parseNetworkResponse(response);
        }

    }

    /**
     * Multipart upload whose text reply reaches the handler through DefaultListener; no token is
     * added to its fields.
     */
    class DefaultMultiPartStringRequest<T> extends MultipartRequest {

        private BaseJsonHandler handler;

        public DefaultMultiPartStringRequest(int method, String url,
                                             MultipartRequestParams params, BaseJsonHandler handler) {
            super(method, url, new DefaultListener(handler),
                    new DefaultErrorListener(handler), params);
            this.handler = handler;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", handler.getContent_type());
            addDefaultHeader(headers);
            return headers;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            return super.parseNetworkResponse(response);
        }

    }

    class DefaultListener implements Response.Listener<String> {

        private BaseJsonHandler mBaseJsonHandler;

        public DefaultListener(BaseJsonHandler baseJsonHandler) {
            mBaseJsonHandler = baseJsonHandler;
        }

        @Override
        public void onResponse(String response) {
            // Passes the raw reply string to the handler unchanged.
            mBaseJsonHandler.onSuccess(response);
        }

    }

    class DefaultJSONObjectListener implements Response.Listener<JSONObject> {

        private BaseJsonHandler mBaseJsonHandler;

        public DefaultJSONObjectListener(BaseJsonHandler baseJsonHandler) {
            mBaseJsonHandler = baseJsonHandler;
        }

        @Override
        public void onResponse(JSONObject response) {
            // The JSON reply is turned back into a string, so every handler gets text through
            // onSuccess.
            mBaseJsonHandler.onSuccess(response.toString());
        }

    }

    @SuppressWarnings("deprecation")
    class DefaultErrorListener implements Response.ErrorListener {

        private BaseJsonHandler mBaseJsonHandler;

        public DefaultErrorListener(BaseJsonHandler baseJsonHandler) {
            mBaseJsonHandler = baseJsonHandler;
        }

        @TargetApi(11)
        @Override
        public void onErrorResponse(VolleyError e) {
            // The message passed on may be null, since a VolleyError can be built without one.
            mBaseJsonHandler.onFailure(e, e.getMessage());
        }

    }

}
