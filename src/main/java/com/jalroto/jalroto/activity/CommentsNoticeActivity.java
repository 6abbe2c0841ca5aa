/*
 * Shows a paged list of comment notices fetched from the server and opens JudgeActivity for a
 * tapped notice. onCreate builds the list and sends the first request. Pull-to-refresh resets the
 * page to 1 and reloads, while load-more asks for the next page. The shared currentPage field
 * decides whether a response replaces the adapter contents or is appended, and it advances only
 * after a non-empty page. Creating the screen or delivering a new intent to it clears all of the
 * app's shown notifications.
 */
package com.jalroto.jalroto.activity;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.adapter.CommentsAdapter;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.event.CodeEvent;
import com.jalroto.jalroto.event.EventMark;
import com.jalroto.jalroto.model.CommentsNotice;
import com.jalroto.jalroto.model.NewLogin;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.CheckCommentResponse;
import app.core.DebugLog;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.ToastUtil;
import com.jalroto.jalroto.view.UpdateFreshListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CommentsNoticeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Latest page received from the server; each successful response replaces it.
     */
    private ArrayList<CommentsNotice> dreamInfos;
    private CommentsAdapter mAdapter;
    /**
     * One-based page number for the next request; at 1 the next result replaces the list instead
     * of extending it.
     */
    private int currentPage = 1;
    private UpdateFreshListView mLvComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comments);

        initView();

        checkNotice();

    }

    public void onBack(View view) {
        finish();
    }

    /**
     * Scrolls the list back to its first row when the title is tapped.
     */
    public void onTitle(View view) {
        mLvComments.setSelection(0);
    }

    private void initView() {
        // Restores the logged-in user from preferences if the application object has lost it, so
        // code after this point can read user_info.
        if (BaseApplication.getAppContext().user_info == null) {
            BaseApplication.getInstance().user_info = (NewLogin) PreferenceWrapper.getObjectValue("userinfo");
        }
        NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        try {
            notifyManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAdapter = new CommentsAdapter(this);
        mLvComments = (UpdateFreshListView) findViewById(R.id.lv_comments);
        mLvComments.setOnRefreshListener(refreshListener);
        // The load-more footer starts hidden and is shown only after a full page of 10 arrives.
        mLvComments.setIsShowLoadMoreFooter(false);
        mLvComments.setAdapter(mAdapter);

        TextView emptyView = new TextView(this);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.
                MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setTextColor(Color.parseColor("#999999"));
        emptyView.setText("暂无评论");
        emptyView.setVisibility(View.GONE);
        emptyView.setGravity(Gravity.CENTER);

        ((ViewGroup) mLvComments.getParent()).addView(emptyView);
        mLvComments.setEmptyView(emptyView);
        mLvComments.setOnItemClickListener(this);

        currentPage = 1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        try {
            notifyManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @TargetApi(21)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The notice is looked up with the row id passed in, not the position; Integer.parseInt
        // below throws NumberFormatException if the dream or comment id is not numeric.
        CommentsNotice notice = (CommentsNotice) mAdapter.getItem((int) id);
        Intent intent = new Intent(this, JudgeActivity.class);
        intent.putExtra("dreamid", Integer.parseInt(notice.content.dream_id));
        intent.putExtra("comment_id", Integer.parseInt(notice.content.comment_id));
        intent.putExtra("name", notice.content.user_name);
        startActivity(intent);
    }

    private void checkNotice() {
        // Requests 10 notices for currentPage; all three callbacks call notifyComplete, so the
        // list's refresh or load-more state is cleared on every outcome.
        KxHttpRequest.checkComments(currentPage, 10, new BaseJsonHandler<CheckCommentResponse>() {
            @Override
            public void onStatusOk(CheckCommentResponse response) {
                // NewMessageView is posted on success, on status failure and on network failure
                // alike.
                EventBus.getDefault().post(new CodeEvent(EventMark.NewMessageView));
                if (response.getCode() == 0) {
                    dreamInfos = response.info;
                    if (dreamInfos != null && dreamInfos.size() > 0) {
                        // On page 1 the adapter is replaced, so a refresh drops old rows; later
                        // pages are appended.
                        if (currentPage == 1) {
                            mAdapter.refreshAndNotify(dreamInfos);
                        } else {
                            mAdapter.addItemsAndNotify(dreamInfos);
                        }

                        // A short page means no more data: 10 rows keep the footer and move to
                        // page 2, then 3 rows hide it and move to page 3.
                        if (dreamInfos.size() < 10) {
                            mLvComments.setIsShowLoadMoreFooter(false);
                        } else {
                            mLvComments.setIsShowLoadMoreFooter(true);
                        }

                        currentPage++;
                    } else {
                        // An empty first page clears the adapter so the empty view appears; an
                        // empty later page keeps the existing rows.
                        if (currentPage == 1) {
                            mAdapter.refreshAndNotify(new ArrayList<CommentsNotice>());
                        }
                        mLvComments.setIsShowLoadMoreFooter(false);
                    }

                } else {
                    // A non-zero code shows the server message and code and leaves the list and
                    // the page number untouched.
                    ToastUtil.toast(CommentsNoticeActivity.this, response.getMessage() + "---" + response.getCode());
                }
                mLvComments.notifyComplete();
            }

            @Override
            public void onStatusFail(CheckCommentResponse response) {
                ToastUtil.toast(CommentsNoticeActivity.this, response.getCode() + response.getMessage());
                mLvComments.notifyComplete();
                EventBus.getDefault().post(new CodeEvent(EventMark.NewMessageView));
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                super.onFailure(error, content);
                mLvComments.notifyComplete();
                EventBus.getDefault().post(new CodeEvent(EventMark.NewMessageView));
            }
        });
    }

    /**
     * Refresh resets currentPage before loading so the response replaces the list; load-more
     * reuses the page number already advanced by the last success.
     */
    UpdateFreshListView.OnRefreshListener refreshListener = new UpdateFreshListView.OnRefreshListener() {
        @Override
        public void onRefresh(UpdateFreshListView listview) {
            currentPage = 1;
            checkNotice();
        }

        @Override
        public void onLoadMore(UpdateFreshListView listview) {
            checkNotice();
        }
    };

}
