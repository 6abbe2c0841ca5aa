/*
 * A hub screen showing unread badges for comments and system messages, plus a preview of the
 * latest message. onCreate registers with EventBus and reads badge counts from user_info, fetching
 * that info first if it is missing, and requests the preview. Opening either entry resets its
 * counter, saves the user, and hides the badge. Returning from the message screen and NewMessage
 * events both refresh the preview. The EventBus registration in onCreate is paired with the
 * unregister in onDestroy.
 */
package com.jalroto.jalroto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroto.jalroto.HttpEntity.InfoResponse;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.event.CodeEvent;
import com.jalroto.jalroto.event.EventMark;
import com.jalroto.jalroto.model.NewLogin;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.MessageResponse;
import com.jalroto.jalroto.util.CommonUtil;
import app.core.DebugLog;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.RelativeDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentAndMessageActivity extends BaseActivity {
    private ImageView mIvCommentAlert;
    private ImageView mIvMessageAlert;
    private TextView mTvMessage;
    private TextView mTvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentandmessage);
        mIvCommentAlert = (ImageView) findViewById(R.id.iv_commentalert_info);
        mIvMessageAlert = (ImageView) findViewById(R.id.iv_messagealert_info);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mTvTime = (TextView) findViewById(R.id.tv_time_message);
        EventBus.getDefault().register(this);
        // setAlert reads user_info directly, so when it is null the badges are set only after
        // getInfo has filled it in.
        if (BaseApplication.getAppContext().user_info == null) {
            getInfo();
        } else {
            setAlert();
        }
        // The preview is requested whether or not user info was present.
        getMsgList();
    }

    /**
     * A count above zero shows a badge; zero or less hides it. For example, 3 new comments and 0
     * system messages leaves only the comment badge visible.
     */
    public void setAlert() {
        NewLogin info = BaseApplication.getAppContext().user_info;
        if (info.getNew_message_comment() > 0) {
            mIvCommentAlert.setVisibility(View.VISIBLE);
        } else {
            mIvCommentAlert.setVisibility(View.GONE);
        }
        if (info.getNew_message_system() > 0) {
            mIvMessageAlert.setVisibility(View.VISIBLE);
        } else {
            mIvMessageAlert.setVisibility(View.GONE);
        }
    }

    public void onBack(View v) {
        finish();
    }

    public void onComments(View v) {
        // The counter is reset and saved only when user info exists, but the badge is hidden and
        // the screen opened in every case.
        if (BaseApplication.getInstance().user_info != null) {
            BaseApplication.getInstance().user_info.setNew_message_comment(0);
            PreferenceWrapper.setObjectValue("userinfo", BaseApplication.getInstance().user_info);
            PreferenceWrapper.commit();
        }
        mIvCommentAlert.setVisibility(View.GONE);
        startActivity(new Intent(this, CommentsNoticeActivity.class));
    }

    public void onMessage(View v) {
        if (BaseApplication.getInstance().user_info != null) {
            BaseApplication.getInstance().user_info.setNew_message_system(0);
            PreferenceWrapper.setObjectValue("userinfo", BaseApplication.getInstance().user_info);
            PreferenceWrapper.commit();
        }
        mIvMessageAlert.setVisibility(View.GONE);
        // Opened for a result so that onActivityResult can refresh the preview when the user comes
        // back.
        startActivityForResult(new Intent(this, MessageActivity.class), 1);
    }

    private void getMsgList() {
        // Only the first entry of the returned list is shown, as the preview text and its relative
        // time.
        KxHttpRequest.getMessageList(1, 1, new BaseJsonHandler<MessageResponse>() {
            @Override
            public void onStatusOk(MessageResponse joe) {
                if (joe.getCode() == 0) {
                    // An empty or null list hides the time but leaves the message text as it was.
                    if (joe.info != null && joe.info.size() > 0) {
                        mTvMessage.setText(joe.info.get(0).content);
                        mTvTime.setText(RelativeDateFormat.computeTime(joe.info.get(0).datetime));
                    } else {
                        mTvTime.setVisibility(View.GONE);
                    }
                } else {
                    mTvTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                super.onFailure(error, content);
                // The time is also hidden on a network failure, after the default handling has
                // run.
                mTvTime.setVisibility(View.GONE);
            }
        });
    }

    private void getInfo() {
        // Uses the saved token, with an empty string if none is stored.
        KxHttpRequest.getInfo(PreferenceWrapper.get("token", ""), new BaseJsonHandler<InfoResponse>() {
            @Override
            public void onStatusOk(InfoResponse joe) {
                // On any other code or a missing info, nothing changes and the badges keep their
                // layout defaults.
                if (joe.getCode() == 0 && joe.info != null) {
                    // The stored token is copied onto the returned user before CommonUtil.login,
                    // so the object passed on carries it.
                    joe.info.setToken(PreferenceWrapper.get("token", ""));
                    CommonUtil.login(joe.info);
                    setAlert();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onStatusFail(InfoResponse joe) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the preview for any request code and any result, including when the user
        // cancels.
        getMsgList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * NewMessage shows the message badge and refreshes the preview; NewComment only shows the
     * comment badge; any other code is ignored.
     */
    @Subscribe
    public void onEventMainThread(CodeEvent event) {
        if (event.code == EventMark.NewMessage) {
            mIvMessageAlert.setVisibility(View.VISIBLE);
            getMsgList();
        } else if (event.code == EventMark.NewComment) {
            mIvCommentAlert.setVisibility(View.VISIBLE);
        }
    }
}
