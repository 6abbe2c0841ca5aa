/*
 * Shows a web page in a WebView under a title bar whose back arrow closes the screen. Callers open
 * it through showActivity with a title and an address. When the address is empty, the screen asks
 * the server for its page addresses instead and loads the "agreement" one, leaving the title as
 * the layout sets it.
 */
package com.jalroto.jalroto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.BaseResponse;

import java.util.Map;

/**
 * An in-app web page: the user agreement or privacy policy at the given address. Started without
 * one, it shows the agreement, whose address it asks the server for (20010).
 */
public class ReadMeActivity extends BaseActivity {

    private static final String PARAMS_TITLE = "title";
    private static final String PARAMS_URL = "url";

    private WebView webView;

    /**
     * Either extra may be null. A missing or empty url makes onCreate fetch the address from the
     * server.
     */
    public static void showActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, ReadMeActivity.class);
        intent.putExtra(PARAMS_TITLE, title);
        intent.putExtra(PARAMS_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_me);
        findViewById(R.id.iv_read_me_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tv_read_me_title);
        webView = findViewById(R.id.wv_read_me);
        String url = getIntent().getStringExtra(PARAMS_URL);
        // An address from the caller wins: the title is set and the method returns before any
        // request is made.
        if (!TextUtils.isEmpty(url)) {
            title.setText(getIntent().getStringExtra(PARAMS_TITLE));
            webView.loadUrl(url);
            return;
        }
        // webView is a field so this callback can still reach it after onCreate has returned.
        KxHttpRequest.getReadMeUrl(new BaseJsonHandler<UrlResponse>(this, true) {
            @Override
            public void onStatusOk(UrlResponse response) {
                // Nothing loads unless the answer exists, its code is 0 and info is present. A
                // missing "agreement" key passes null to loadUrl.
                if (response != null && response.getCode() == 0 && response.info != null) {
                    webView.loadUrl(response.info.get("agreement"));
                }
            }
        });
    }

    /** The answer of 20010: the page addresses under "info" (agreement, privacy_policy). */
    static class UrlResponse extends BaseResponse {
        Map<String, String> info;
    }
}
