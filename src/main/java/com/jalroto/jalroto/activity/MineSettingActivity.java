/*
 * Settings screen for the signed-in user: it shows avatar, name and email from the application's
 * shared user_info and routes taps to profile, about, feedback, sharing, the update check and
 * logout. onCreate registers with EventBus so onEventMainThread can refresh single fields when
 * other screens post change codes, and onDestroy unregisters it. Sharing and logout go through a
 * BottomSelectWindow that sends its button taps back into onClick. The update check queries the
 * server and, when a newer build exists, opens an UpdatePopwindow whose buttons call updateClick
 * or updateCancelClick.
 */
package com.jalroto.jalroto.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.event.CodeEvent;
import com.jalroto.jalroto.event.EventMark;
import com.jalroto.jalroto.listener.UpdateClickListener;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.UpdateResponse;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.ToastUtil;
import com.jalroto.jalroto.util.UpdateManager;
import com.jalroto.jalroto.view.BottomSelectWindow;
import com.jalroto.jalroto.view.CircularImageView;
import com.jalroto.jalroto.view.UpdatePopwindow;
import com.quadaren.jalroto.utils.PreventShakeClickUtil;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineSettingActivity extends BaseActivity implements View.OnClickListener,
		UpdateClickListener {

	/**
	 * Reused by every navigation tap, so it holds only the last intent started.
	 */
	private Intent i;
	private View rl_activity_setting_userinfo;
	private View rl_activity_setting_about;
	private View rl_activity_setting_suggest;
	private View rl_activity_setting_friend;
	private View rl_activity_setting_update;
	private Dialog updateDialog;
	private String updateMsg = "有最新的版本，请下载后使用";

	private UpdateManager mUpdateManager;

	private TextView tv_activity_setting_logout;

	/**
	 * Avatar options: cached in memory and on disk, with default_photo shown while the image
	 * loads.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.showStubImage(R.drawable.default_photo).build();

	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private ImageView iv_mine_setting_back;
	private CircularImageView iv_activity_setting_photo;
	private TextView tv_setting_name;
	private TextView tv_setting_email;
	private UpdatePopwindow updatePopwindow;
	private View layout;
	/**
	 * Recreated by every showPopWindow call, so the dismiss calls in onClick act on the most
	 * recently opened window.
	 */
	private BottomSelectWindow popWindows;

	public static void showActivity(Context context) {
		context.startActivity(new Intent(context, MineSettingActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// The feedback SDK is initialised here, before the suggest row can call
		// openFeedbackActivity.
		FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY");
		// Paired with unregister in onDestroy; without that call EventBus would keep delivering
		// events to this destroyed activity.
		EventBus.getDefault().register(this);
		initView();
		getVersion();
		// updateUi dereferences BaseApplication.user_info, so a user must be set before this
		// screen opens; clearData sets it back to null.
		updateUi();
	}

	private void initView() {
		mUpdateManager = new UpdateManager(this);
		layout = findViewById(R.id.layout);
		rl_activity_setting_update = findViewById(R.id.rl_activity_setting_update);
		tv_activity_setting_logout = (TextView) findViewById(R.id.tv_activity_setting_logout);
		iv_mine_setting_back = (ImageView) findViewById(R.id.iv_mine_setting_back);
		tv_setting_name = (TextView) findViewById(R.id.tv_setting_name);
		tv_setting_email = (TextView) findViewById(R.id.tv_setting_email);
		rl_activity_setting_userinfo = findViewById(R.id.rl_activity_setting_userinfo);
		rl_activity_setting_about = findViewById(R.id.rl_activity_setting_about);
		rl_activity_setting_suggest = findViewById(R.id.rl_activity_setting_suggest);
		rl_activity_setting_friend = findViewById(R.id.rl_activity_setting_friend);
		iv_activity_setting_photo = (CircularImageView) findViewById(R.id.iv_activity_setting_photo);
		// The window must be created by showPopWindow before setBtnText, because popWindows is
		// only assigned there; state 1 is the variant used for logout.
		PreventShakeClickUtil.bindClick(tv_activity_setting_logout, v->{
			showPopWindow(1);
			popWindows.setBtnText("退出登录", R.color.blue);
		});
		PreventShakeClickUtil.bindClick(iv_mine_setting_back, v->{
			finish();
		});
		PreventShakeClickUtil.bindClick(rl_activity_setting_userinfo, v->{
			i = new Intent(MineSettingActivity.this, UserinfoActivity.class);
			startActivity(i);
		});
		PreventShakeClickUtil.bindClick(rl_activity_setting_about, v->{
			i = new Intent(MineSettingActivity.this, AboutActivity.class);
			startActivity(i);
		});

		PreventShakeClickUtil.bindClick(rl_activity_setting_suggest, v->{
			FeedbackAPI.openFeedbackActivity();
		});

		// State 2 opens the share variant, whose buttons reach onClick as the rl_window_sina,
		// rl_window_pengyouquan and rl_window_weixin cases.
		PreventShakeClickUtil.bindClick(rl_activity_setting_friend, v->{
			showPopWindow(2);
		});

		PreventShakeClickUtil.bindClick(rl_activity_setting_update, v->{
			getUpdate();
		});
	}

	/**
	 * The activity is passed both as the window's click listener and as its popwindow click
	 * handler, which is why the window's buttons are handled in onClick.
	 */
	private void showPopWindow(int state) {
		popWindows = new BottomSelectWindow(MineSettingActivity.this, layout,
				state, this);
		popWindows.setPopwindowClick(this);
	}

	@Override
	public void onClick(View v) {
		// Handles both this page's views and the BottomSelectWindow's buttons, because the window
		// is built with this activity as its listener.
		switch (v.getId()) {
		case R.id.iv_mine_setting_back:
			finish();
			break;
		case R.id.rl_activity_setting_userinfo:
			i = new Intent(MineSettingActivity.this, UserinfoActivity.class);
			startActivity(i);
			break;
		case R.id.rl_activity_setting_about:
			i = new Intent(MineSettingActivity.this, AboutActivity.class);
			startActivity(i);
			break;
		case R.id.rl_activity_setting_suggest:
			FeedbackAPI.openFeedbackActivity();
			break;
		case R.id.rl_activity_setting_friend:
			showPopWindow(2);
			break;
		// Each share case builds a fresh UMImage from shareTuiJianImage and sends it to one
		// platform, with results reported to UMshareListener; only the SINA share also attaches
		// text (a single space).
		case R.id.rl_window_sina:
			popWindows.dismiss();
			image = new UMImage(MineSettingActivity.this, shareTuiJianImage());
			new ShareAction(MineSettingActivity.this)
					.setPlatform(SHARE_MEDIA.SINA)
					.setCallback(UMshareListener)
					.withMedia(image).withText(" ")
					.share();
			break;
		case R.id.rl_window_pengyouquan:
			image = new UMImage(MineSettingActivity.this, shareTuiJianImage());
			new ShareAction(MineSettingActivity.this)
					.setCallback(UMshareListener)
					.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
					.withMedia(image)
					.share();
			popWindows.dismiss();
			break;
		case R.id.rl_window_weixin:
			popWindows.dismiss();
			image = new UMImage(MineSettingActivity.this, shareTuiJianImage());
			new ShareAction(MineSettingActivity.this)
					.setCallback(UMshareListener)
					.setPlatform( SHARE_MEDIA.WEIXIN)
					.withMedia(image)
					.share();
			break;
		case R.id.rl_activity_setting_update:
			getUpdate();
			break;

		case R.id.tv_activity_setting_logout:
			showPopWindow(1);
			popWindows.setBtnText("退出登录",R.color.blue);
			break;
		// Logout confirmation: the window closes, clearData wipes the session, then timeOut runs.
		case R.id.rl_windows_delete:
			popWindows.dismiss();
			clearData();
			timeOut();
			break;
		}
	}
	/**
	 * Opens this package's store page through a market URI; if startActivity throws, for example
	 * when no app handles that URI, the exception is swallowed and nothing happens.
	 */
	public void onGoodJudge(View v) {
		try {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
			goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(goMarket);
		} catch (Exception e) {
			return;
		}
	}

	private void updateUi() {
		// The avatar is only requested when a URL is set; otherwise the view keeps the image it
		// already has.
		if(!TextUtils.isEmpty(BaseApplication.getInstance().user_info.getUrl())){
			mImageLoader.displayImage(BaseApplication.getInstance().user_info.getUrl(),
					iv_activity_setting_photo, imageOptions,
					new SimpleImageLoadingListener());
		}
		tv_setting_name.setText(BaseApplication.getInstance().user_info
				.getUserName());
		tv_setting_email.setText(BaseApplication.getInstance().user_info
				.getEmail());
	}
	/**
	 * The push alias is unbound using the uid as a string before user_info is nulled, since
	 * reading getUid afterwards would throw; the stored user object and password are then cleared,
	 * each followed by a commit.
	 */
	private void clearData() {
		PushManager.getInstance().unBindAlias(BaseApplication.getInstance(),
				BaseApplication.getInstance().user_info.getUid() + "", true);
		BaseApplication.getInstance().user_info = null;
		PreferenceWrapper.setObjectValue("userinfo", null);
		PreferenceWrapper.commit();
		PreferenceWrapper.put("PASSWORD", "");
		PreferenceWrapper.commit();
	  }

	/**
	 * Mode 3 of UpdatePopwindow, with this activity receiving its update and cancel clicks.
	 */
	private void showUpdateDialog() {
		updatePopwindow = new UpdatePopwindow(this, layout, 3);
		updatePopwindow.setUpdateClickListener(this);
		updatePopwindow.setFocusable(true);
		updatePopwindow.showPopwindow();
	}

	@Override
	public void updateClick(View v) {
		// UpdateManager.isNew is static; when true the download starts with a notification,
		// otherwise only a toast is shown and no second download is started.
		if (UpdateManager.isNew) {
			ToastUtil.toast(MineSettingActivity.this, "开始下载...");
			mUpdateManager.showNotifation();
			mUpdateManager.downloadApk();
		} else {
			ToastUtil.toast(MineSettingActivity.this, "正在下载...");
		}
	}

	@Override
	public void updateCancelClick(View v) {
		updatePopwindow.dissmiss();
	}

	/**
	 * Sends the app's current version. If info is null or code is non-zero, the response is
	 * ignored. With code 0 and is_latest 0, the download URL is stored in mUpdateManager before
	 * the dialog opens, so updateClick downloads from it; any other is_latest value shows an
	 * already-latest toast.
	 */
	private void getUpdate() {
		KxHttpRequest.getUpdate(BaseApplication.getInstance().version,
				new BaseJsonHandler<UpdateResponse>(MineSettingActivity.this,
						true) {

					@Override
					public void onStatusOk(UpdateResponse response) {
						if(response.getInfo()!=null){
							if (response.getInfo().getCode() == 0) {
									if (response.getInfo().getIs_latest() == 0) {
										 mUpdateManager.seturl(response.getInfo().getUrl());
										 showUpdateDialog();
									}else {
										ToastUtil.toast(MineSettingActivity.this,"已为最新版本，无需升级");
									}
							}
						}
					
					}

					// Server-reported failures are ignored without any message to the user.
					@Override
					public void onStatusFail(UpdateResponse response) {

					}

					@Override
					public void onFailure(Throwable error, String message) {
						super.onFailure(error, message);
					}

				});
	}

	@Subscribe
	public void onEventMainThread(final CodeEvent event) {
		switch (event.code) {
		case EventMark.HeaderChange:
			mImageLoader.displayImage(BaseApplication.getInstance().user_info.getUrl(),
					iv_activity_setting_photo, imageOptions,
					new SimpleImageLoadingListener());
			break;
		case EventMark.NameChange:
			tv_setting_name.setText(BaseApplication.getInstance().user_info
					.getUserName());
			break;
		case EventMark.EmailChange:
			tv_setting_email.setText(BaseApplication.getInstance().user_info
					.getEmail());
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
