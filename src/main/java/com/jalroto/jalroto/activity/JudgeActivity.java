/*
 * Shows a paged list of comments for the id passed in the intent, and lets the user post a
 * comment, reply to one, or delete their own. getComments fetches pages of 10 into the adapter.
 * currentpage is shared state: every reload (refresh, and after a publish, reply or delete
 * succeeds) clears the adapter and sets it to 1 before fetching, and each non-empty page advances
 * it. judgeid holds the comment that onReply and onDeleteComment act on. The edit text's hint also
 * picks the send mode. A layout listener keeps isKeyBoardVisibale current, and open and close
 * check it before toggling the soft input.
 */
package com.jalroto.jalroto.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.adapter.CommentAdapter;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.model.Comments;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.BaseResponse;
import com.jalroto.jalroto.response.CheckJudgeResponse;
import app.core.DebugLog;
import com.jalroto.jalroto.util.ToastUtil;
import com.jalroto.jalroto.view.BottomSelectWindow;
import com.jalroto.jalroto.view.UpdateFreshListView;

import java.util.ArrayList;

public class JudgeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which showActivity stores the id; initView reads it back into
     * dreamid, with -1 when it is absent.
     */
    public static final String PARAMS_ID = "dreamid";

    private ArrayList<Comments> infos;
    /**
     * Page number the next request asks for; when it is 1, the response replaces the adapter data
     * instead of being appended.
     */
    private int currentpage = 1;

    private View layout;
    private EditText mEtComment;
    private UpdateFreshListView mLvComment;
    private CommentAdapter mAdapter;
    private int dreamid;
    /**
     * Set by an item click, or by a "comment_id" intent extra, and used as the target of both
     * reply and delete.
     */
    private int judgeid;
    private BottomSelectWindow popWindows;

    /**
     * onRefresh clears the list and restarts from page 1; onLoadMore asks for currentpage, which
     * the last non-empty page already advanced.
     */
    UpdateFreshListView.OnRefreshListener refreshListener = new UpdateFreshListView.OnRefreshListener() {
        @Override
        public void onRefresh(UpdateFreshListView listView) {
            mAdapter.clearData();
            currentpage = 1;
            getComments();
        }

        @Override
        public void onLoadMore(UpdateFreshListView listView) {
            getComments();
        }
    };
    private InputMethodManager inputMethodManager;
    /**
     * toggleSoftInput flips the keyboard's current state, so open and close read this flag to
     * toggle only in the direction they need.
     */
    private boolean isKeyBoardVisibale = false;

    public static void showActivity(Context activity, int id) {
        Intent it = new Intent(activity, JudgeActivity.class);
        it.putExtra(PARAMS_ID, id);
        activity.startActivity(it);

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_judge);
        layout = findViewById(R.id.layout);
        initView();
    }

    public void close() {
        if (isKeyBoardVisibale) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * position is the clicked item's id. When the keyboard is hidden, it is toggled on and a
     * message whose what field carries that position is sent 100 ms later, so the handler can
     * scroll to the item. Focus moves to the input in either case.
     */
    public void open(long position) {
        if (!isKeyBoardVisibale) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            myHandler.sendEmptyMessageDelayed((int) position, 100);
        }
        mEtComment.requestFocus();

    }

    /**
     * Scrolls the list to the position carried in msg.what, which open narrows from long to int.
     */
    public Handler myHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            mLvComment.setSelection(msg.what);
            return false;
        }
    });

    private void initView() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mLvComment = (UpdateFreshListView) findViewById(R.id.lv_comment_judge);
        mEtComment = (EditText) findViewById(R.id.et_comment_judge);
        mAdapter = new CommentAdapter(this);
        mLvComment.setAdapter(mAdapter);
        mLvComment.setOnRefreshListener(refreshListener);
        mLvComment.setIsShowLoadMoreFooter(false);
        mLvComment.setIsShowLoadMoreFooter(false);

        mLvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,
                    long id) {

                // The adapter lookup uses the id argument, not position.
                Comments info = mAdapter.getItem((int) id);
                int uid = BaseApplication.getInstance().user_info.getUid();
                judgeid = info.id;
                // On the user's own comment, the keyboard is hidden, the hint is reset to the
                // plain text so onSend would publish, and the delete popup is shown. On anyone
                // else's comment, the hint gets the 回复 prefix, so onSend routes to onReply.
                if (info.user_id == uid) {
                    close();
                    mEtComment.setHint("说点什么呢...");
                    showPopWindow();
                } else {
                    mEtComment.setHint("回复" + info.user_name + "...");
                    open(id);
                }

            }
        });
        dreamid = getIntent().getIntExtra(PARAMS_ID, -1);
        // Opening with a "comment_id" extra preselects the reply target and shows the reply hint
        // for the "name" extra.
        if (getIntent().getIntExtra("comment_id", -1) != -1) {
            judgeid = getIntent().getIntExtra("comment_id", -1);
            mEtComment.setHint("回复" + getIntent().getStringExtra("name") + "...");
        }
        mEtComment.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Smallest covered height seen so far. Any layout covering more than this
                    // counts as the keyboard being visible.
                    private int minHeightDiff = Integer.MAX_VALUE;

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //r will be populated with the coordinates of your view that area still visible.
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        // Covered height is the root view's height minus the bottom edge of the
                        // visible frame.
                        final int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                        // height covered beyond the smallest covered height seen (system bars) is taken as the soft keyboard being shown
                        minHeightDiff = Math.min(minHeightDiff, heightDiff);
                        // Example: a first layout covering 100 px sets the minimum to 100. A later
                        // one covering 900 px gives 900 > 100, so the keyboard is visible. Going
                        // back to 100 marks it hidden.
                        if (heightDiff <= minHeightDiff) {
                            isKeyBoardVisibale = false;
                        } else {
                            isKeyBoardVisibale = true;
                        }

                        Log.d("Keyboard Size", "Size: " + heightDiff);
                    }
                });
        getComments();
    }


    /**
     * Hides the keyboard using the window token of the root layout; onDestroy calls this.
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
    }

    public void getComments() {
        // Requests page currentpage with a page size of 10 for the current dreamid.
        KxHttpRequest.checkComment(dreamid, currentpage, 10, new BaseJsonHandler<CheckJudgeResponse>(this, true) {
            @Override
            public void onStatusOk(CheckJudgeResponse response) {
                if (response.getCode() == 0) {
                    if (response.info != null) {
                        // infos holds only the latest page, not the whole list.
                        infos = response.info;

                        if (infos.size() > 0) {
                            if (currentpage == 1) {
                                mAdapter.setData(infos);
                            } else {
                                mAdapter.addData(infos);
                            }
                            // A page shorter than 10 is taken as the last one, so the load-more
                            // footer is hidden. Example: 25 comments arrive as 10, 10 and 5, so
                            // the footer shows after pages 1 and 2 and hides after page 3. An
                            // empty page leaves currentpage unchanged.
                            if (infos.size() < 10)
                                mLvComment.setIsShowLoadMoreFooter(false);
                            else
                                mLvComment.setIsShowLoadMoreFooter(true);
                            currentpage++;
                        } else
                            mLvComment.setIsShowLoadMoreFooter(false);
                    }
                } else {
                    ToastUtil.toast(JudgeActivity.this, response.getCode() + response.getMessage());
                }
                // notifyComplete runs on success, status failure and network failure alike, so the
                // list's refresh or load-more state always ends.
                mLvComment.notifyComplete();
            }

            @Override
            public void onStatusFail(CheckJudgeResponse response) {
                ToastUtil.toast(JudgeActivity.this, response.getCode() + response.getMessage());
                mLvComment.notifyComplete();
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                super.onFailure(error, content);
                mLvComment.notifyComplete();
            }
        });
    }

    public void onBack(View v) {
        close();
        finish();
    }

    /**
     * Empty text only shows a toast. Otherwise the hint decides whether to reply or publish a new
     * comment.
     */
    public void onSend(View v) {
        String s = mEtComment.getText().toString();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.toast(this, "评论不能为空");
        } else {
            // Hints that carry the reply prefix come from an item click or the intent extras, and
            // each sets judgeid too.
            if (mEtComment.getHint().toString().contains("回复")) {
                onReply();
            } else {
                KxHttpRequest.publishComment(dreamid, s, new BaseJsonHandler<BaseResponse>(this, true) {
                    @Override
                    public void onStatusOk(BaseResponse response) {
                        // On a non-zero code the typed text is kept. On success the list reloads
                        // from page 1, and the input and hint are reset to publish mode.
                        if (response.getCode() != 0) {
                            ToastUtil.toast(JudgeActivity.this, response.getCode() + response.getMessage());
                            return;
                        }
                        mAdapter.clearData();
                        currentpage = 1;
                        getComments();
                        mEtComment.setText("");
                        mEtComment.setHint("说点什么呢...");
                    }

                    @Override
                    public void onStatusFail(BaseResponse response) {

                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                    }
                });

            }
        }
    }

    /**
     * Sends the current text as a reply to judgeid, with the same success handling as publishing;
     * onSend has already rejected empty text.
     */
    public void onReply() {
        String s = mEtComment.getText().toString();
        KxHttpRequest.replyComment(judgeid, s, new BaseJsonHandler<BaseResponse>(this, true) {
            @Override
            public void onStatusOk(BaseResponse response) {
                if (response.getCode() != 0) {
                    ToastUtil.toast(JudgeActivity.this, response.getCode() + response.getMessage());
                    return;
                }
                mAdapter.clearData();
                currentpage = 1;
                getComments();
                mEtComment.setText("");
                mEtComment.setHint("说点什么呢...");
            }

            @Override
            public void onStatusFail(BaseResponse response) {

            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }


    /**
     * The activity is both the popup's anchor owner and its click listener, so tapping the popup
     * button reaches onClick and deletes judgeid.
     */
    private void showPopWindow() {
        popWindows = new BottomSelectWindow(this, layout, 1, this);
        popWindows.setPopwindowClick(this);
        popWindows.setBtnText("删除该评论", R.color.blue);
    }

    /**
     * The popup is the only thing registered with this listener, so any click here deletes the
     * selected comment.
     */
    @Override
    public void onClick(View v) {
        onDeleteComment();
    }

    @Override
    protected void onDestroy() {
        hideInput();
        super.onDestroy();
    }

    public void onDeleteComment() {
        // The popup is dismissed before the code is checked, so it closes whether the server
        // accepts the delete or returns an error code.
        KxHttpRequest.deleteComment(judgeid, new BaseJsonHandler<BaseResponse>(this, true) {
            @Override
            public void onStatusOk(BaseResponse response) {
                if (popWindows != null)
                    popWindows.dismiss();
                if (response.getCode() != 0) {
                    ToastUtil.toast(JudgeActivity.this, response.getCode() + response.getMessage());
                    return;
                }
                mAdapter.clearData();
                currentpage = 1;
                getComments();
                mEtComment.setText("");
                mEtComment.setHint("说点什么呢...");
            }

            @Override
            public void onStatusFail(BaseResponse response) {

            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }
        });
    }
}
