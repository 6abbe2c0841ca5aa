/*
 * Shows the user's message list and lets them send a new message. Creating the screen, and each
 * new intent, clears every notification in the status bar. getMsgList always requests page 1, with
 * a size that grows as the list fills. Pull-to-refresh, a successful send and a NewMessage event
 * all reload the list, and isRefresh decides where the list scrolls afterwards. Each response,
 * whether it succeeds or fails, posts NewMessageView and ends the list's refresh state.
 */
package com.jalroto.jalroto.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.adapter.MessageAdapter;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.event.CodeEvent;
import com.jalroto.jalroto.event.EventMark;
import com.jalroto.jalroto.model.MessageNotice;
import com.jalroto.jalroto.model.NewLogin;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.BaseResponse;
import com.jalroto.jalroto.response.MessageResponse;
import app.core.DebugLog;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.ToastUtil;
import com.jalroto.jalroto.view.UpdateFreshListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_back;
    private UpdateFreshListView lv_message;
    private View ll_send_layout;
    private EditText et_content;
    private MessageAdapter messageAdapter;
    /**
     * Only ever set to 1, so each request fetches the list from its start.
     */
    private int currentPage = 1;
    /**
     * Request size; it grows by 10 when a response fills it, e.g. 10 items returned with maxSize
     * 10 makes the next request ask for 20.
     */
    private int maxSize = 10;
    /**
     * Size of the last non-empty response, used to work out how many items a pull-to-refresh
     * added.
     */
    private int currentSize = 0;

    /**
     * 用于标明首次Activity被创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_message_layout);
        initView();
        EventBus.getDefault().register(this);
        getMsgList();
    }

    private void initView() {

        //通知栏 清除通知
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            manager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        lv_message = (UpdateFreshListView) findViewById(R.id.lv_message);
        lv_message.setOnRefreshListener(refreshListener);
        // The load-more footer is hidden, and onLoadMore is empty, so paging happens only by
        // growing maxSize.
        lv_message.setIsShowLoadMoreFooter(false);

        messageAdapter = new MessageAdapter(this);
        lv_message.setAdapter(messageAdapter);

        ll_send_layout = findViewById(R.id.ll_send_layout);
        ll_send_layout.setOnClickListener(this);

        et_content = (EditText) findViewById(R.id.et_content);

        //防止user info为null
        if (BaseApplication.getAppContext().user_info == null){
            BaseApplication.getInstance().user_info = (NewLogin) PreferenceWrapper.getObjectValue("userinfo");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            manager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always returns RESULT_OK to the caller, and the normal back handling still runs
            // through super.
            this.setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True means the next response scrolls to the end of the list (initial load, after sending,
     * new message); false, set by pull-to-refresh, scrolls by the number of added items.
     */
    private boolean isRefresh = true;
    UpdateFreshListView.OnRefreshListener refreshListener = new UpdateFreshListView.OnRefreshListener() {
        @Override
        public void onRefresh(UpdateFreshListView listView) {
            currentPage = 1;
            isRefresh = false;
            getMsgList();
        }

        @Override
        public void onLoadMore(UpdateFreshListView listView) {

        }
    };

    private void getMsgList() {
        KxHttpRequest.getMessageList(currentPage, maxSize, new BaseJsonHandler<MessageResponse>() {

            @Override
            public void onStatusOk(MessageResponse response) {
                // Posted before the code is checked, so listeners are notified even when the
                // server reports an error.
                EventBus.getDefault().post(new CodeEvent(EventMark.NewMessageView));
                if (response.getCode() == 0) {
                    if (response.info != null) {
                        ArrayList<MessageNotice> info = response.info;
                        int previousSize = currentSize;
                        // An empty list leaves both currentSize and the adapter data unchanged.
                        if (info.size() > 0) {
                            currentSize = info.size();
                            messageAdapter.setData(response.info);
                        }

                        if (isRefresh) {
                            lv_message.setSelection(response.info.size());
                        } else {
                            // Example: 10 items before and 15 now selects position 5; if nothing
                            // was added, position 0 is selected.
                            lv_message.setSelection(currentSize - previousSize);
                        }
                        if (maxSize <= currentSize) {
                            maxSize = currentSize + 10;
                        }
                    }
                }
                // Called on every OK response, and also in onFailure, so the pull-to-refresh
                // indicator always stops.
                lv_message.notifyComplete();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                EventBus.getDefault().post(new CodeEvent(EventMark.NewMessageView));
                DebugLog.loge("onFailure");
                super.onFailure(e, errorMsg);
                lv_message.notifyComplete();
            }
        });
    }

    private void sendMsg(String content) {
        KxHttpRequest.sendMessage(content, new BaseJsonHandler<BaseResponse>() {

            @Override
            public void onStatusOk(BaseResponse response) {
                if (response.getCode() == 0) {
                    // The input is cleared only after the server accepts the message, and the
                    // reload then scrolls to the end.
                    et_content.setText("");
                    isRefresh = true;
                    getMsgList();
                } else {
                    // A rejected message keeps the typed text and shows the server's message.
                    ToastUtil.toast(MessageActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DebugLog.loge("onFailure");
                super.onFailure(e, errorMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden before finishing so it does not remain open over the
                // previous screen.
                InputMethodManager imm1 = (InputMethodManager) this.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
                this.setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_send_layout:
                // Empty text is refused locally and sends no request.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtil.toast(MessageActivity.this, "请输入内容");
                } else {
                    sendMsg(et_content.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CodeEvent event) {
        // Only NewMessage is handled; it reloads the list and scrolls to the end.
        if (event.code == EventMark.NewMessage) {
            isRefresh = true;
            getMsgList();
        }
    }
}
