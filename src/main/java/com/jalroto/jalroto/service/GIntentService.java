package com.jalroto.jalroto.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.CommentsNoticeActivity;
import com.jalroto.jalroto.activity.MessageActivity;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.event.CodeEvent;
import com.jalroto.jalroto.event.EventMark;
import com.jalroto.jalroto.model.Notice;
import com.jalroto.jalroto.util.NotificationUtil;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自 GeTui Server 的消息
 * onReceiveMessageData 处理透传消息
 * onReceiveClientId 接收 cid
 * onReceiveOnlineState cid 离线上线通知
 * onReceiveCommandResult 各种事件处理回执
 */
public class GIntentService extends GTIntentService {
	private static final String TAG = "GetuiSdkDemo";
	private static int cnt;

	public GIntentService() {

	}

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Log.d(TAG, "onReceiveServicePid -> " + pid);
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		// Feedback is sent for every message, before the payload is parsed and whether or not it
		// parses.
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		byte[] payload = msg.getPayload();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();

		// 第三方回执调用接口
		boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
		Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

		Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);

		if (payload != null) {
			// Decoded with the platform default charset, which is UTF-8 on Android.
			String data = new String(payload);
			Log.d(TAG, "receiver payload = " + data);
			// Malformed JSON and any exception from handlerPull are swallowed, so no notification
			// or counter change follows.
			try {
				Gson gson = new Gson();
				Notice notice = gson.fromJson(data, Notice.class);
				handlerPull(context, notice);
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

		// Only actions 10009 and 10006 are handled; the casts below rely on each arriving with its
		// matching subtype.
		int action = cmdMessage.getAction();

		// 10009: 设置标签结果, 10006: 第三方回执结果
		if (action == 10009) {
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if (action == 10006) {
			feedbackResult((FeedbackCmdMessage) cmdMessage);
		}
	}

	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();

		String text = "设置标签失败, 未知异常";
		// A null or non-numeric code throws here; numeric codes without a case keep the default
		// text.
		switch (Integer.valueOf(code)) {
			case 0:
				text = "设置标签成功";
				break;

			case 20001:
				text = "设置标签失败, tag数量过大, 最大不能超过200个";
				break;

			case 20002:
				text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
				break;

			case 20003:
				text = "设置标签失败, 标签重复";
				break;

			case 20004:
				text = "设置标签失败, 服务未初始化成功";
				break;

			case 20005:
				text = "设置标签失败, 未知异常";
				break;

			case 20006:
				text = "设置标签失败, tag 为空";
				break;

			case 20008:
				text = "还未登陆成功";
				break;

			case 20009:
				text = "该应用已经在黑名单中,请联系售后支持!";
				break;

			case 20010:
				text = "已存 tag 超过限制";
				break;

			default:
				break;
		}

		Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
	}

	private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
		String appid = feedbackCmdMsg.getAppid();
		String taskid = feedbackCmdMsg.getTaskId();
		String actionid = feedbackCmdMsg.getActionId();
		String result = feedbackCmdMsg.getResult();
		long timestamp = feedbackCmdMsg.getTimeStamp();
		String cid = feedbackCmdMsg.getClientId();

		Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
	}

	/**
	 * Ignores null notices and null types. Any type other than "1", including unknown ones, counts
	 * as a system notice.
	 */
	private void handlerPull(Context context, Notice notice) {
		if (notice == null) return;
		if (notice.type == null) return;
		NotificationUtil util = new NotificationUtil(context,"",notice.content,notice.datetime);
		if ("1".equals(notice.type)) {// 社区消息
			// The counter is raised before event 11 is posted, so subscribers see the new count.
			BaseApplication.getInstance().user_info.setNew_message_comment(BaseApplication.getInstance().user_info.getNew_message_comment() + 1);
			util.showCommentMessageNotification();
			EventBus.getDefault().post(new CodeEvent(EventMark.NewComment));
		} else {// 系统通知
			// Here event 9 is posted before the counter is raised, so a subscriber reading it on
			// the event sees the old count.
			EventBus.getDefault().post(new CodeEvent(EventMark.NewMessage));
			util.showMessageNotification();
			BaseApplication.getInstance().user_info.setNew_message_system(BaseApplication.getInstance().user_info.getNew_message_system() + 1);
		}
	}


	@SuppressWarnings("deprecation")
	public void shownotification(String result) {
		Notice notice = new Gson().fromJson(result, Notice.class);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(
				this.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(this);
		builder.setSmallIcon(R.drawable.ic_launcher).setTicker(

				"您有新的消息要查看");
		String title = notice.content;
		Intent intent =null;
		builder.setContentTitle("八度幻想").setContentText(title);
		if ("1".equals(notice.type)) {// 社区消息
			intent = new Intent(this, MessageActivity.class);
			EventBus.getDefault().post(new CodeEvent(EventMark.NewComment));
		} else {// 系统通知
			intent = new Intent(this, CommentsNoticeActivity.class);
			EventBus.getDefault().post(new CodeEvent(EventMark.NewMessage));
		}
		// The request code and notification id come from the low 32 bits of the clock, e.g. (int)
		// 4294967297L is 1, so each call gets its own slot instead of replacing the last.
		PendingIntent pi = PendingIntent.getActivity(this,
				(int) System.currentTimeMillis(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pi);

		Notification notification = builder.getNotification();
		// Assignment replaces any flags the builder set, leaving only auto-cancel on tap.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;//默认声音
		notification.defaults |= Notification.DEFAULT_VIBRATE;//默认震动
		mNotificationManager.notify((int) System.currentTimeMillis(),
				notification);
		// Posted on every call, so type "1" posts 11 then 9, and other types post 9 twice.
		EventBus.getDefault().post(new CodeEvent(EventMark.NewMessage));
	}
}
