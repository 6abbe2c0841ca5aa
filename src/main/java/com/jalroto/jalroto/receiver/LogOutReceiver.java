/*
 * On a broadcast, shows a login-timeout toast, trims the activity stack, then opens the
 * register/login screen.
 */
package com.jalroto.jalroto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalroto.jalroto.activity.RegisterLoginActivity;
import com.jalroto.jalroto.util.ScreenManager;
import com.jalroto.jalroto.util.ToastUtil;

public class LogOutReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ToastUtil.toast(context, "登录超时，请重新登录");
		// Runs before the launch below, so the login screen opens on a trimmed stack.
		ScreenManager.getScreenManager().popAllActivityExceptOne();
		context.startActivity(new Intent(context, RegisterLoginActivity.class));
	}

}
