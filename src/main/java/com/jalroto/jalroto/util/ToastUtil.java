package com.jalroto.jalroto.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import app.core.AppState;
import app.core.LoadingUtil;

/**
 * Every overload ends in the four-argument toast. The defaults are LENGTH_SHORT and
 * Gravity.CENTER.
 */
public class ToastUtil {
	/**
	 * 通过int类型的stringID,弹出一个Toast
	 * @param context 上下文
	 * @param id Toast内容id
	 */
	public static  void toast(Context context,int id) {
		toast(context, id, Toast.LENGTH_SHORT);
	}
	
	/**
	 * 通过int类型的stringID,弹出一个Toast
	 * @param context 上下文
	 * @param id Toast内容id
	 * @param duration 显示时间
	 */
	public static  void toast(Context context, int id, int duration) {
		// The string is resolved before the null check further down, so the int-id overloads need
		// a non-null context.
		toast(context, context.getString(id), duration);
	}
	
	/**
	 *  通过字符串弹出一个Toast
	 * @param context 上下文
	 * @param string Toast内容string
	 */
	public static void toast(Context context, String string) {
		toast(context, string, Toast.LENGTH_SHORT);
	}
	
	/**
	 *  通过字符串弹出一个居中的Toast
	 * @param context 上下文
	 * @param string Toast内容string
	 * @param duration 显示时间，（Toast.LENGTH_SHORT,Toast.LENGTH_LONG）
	 */
	public static void toast(Context context, String string, int duration) {
		toast(context, string, duration, Gravity.CENTER);
	}
	
	/**
	 * 在指定位置弹出一个Toast，context为空时不显示
	 * @param context 上下文
	 * @param string Toast内容string
	 * @param duration 显示时间，（Toast.LENGTH_SHORT,Toast.LENGTH_LONG）
	 * @param gravity 位置（Gravity.CENTER,Gravity.TOP,Gravity.BOTTOM）
	 */
	public static void toast(Context context, String string, int duration, int gravity) {
		if (context == null) {
			return;
		}
		
		Toast toast = Toast.makeText(context, string, duration);
		// Zero x and y offsets place the toast exactly at the given gravity.
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}

	/**
	 * The newer code's toasts need no context: they show in the application's context, on the
	 * main thread, for LENGTH_SHORT at the bottom.
	 */
	public static void show(String text) {
		LoadingUtil.runOnMainThread(() -> Toast.makeText(AppState.application, text, Toast.LENGTH_SHORT).show());
	}

	public static void show(int resId) {
		show(AppState.application.getString(resId));
	}

	public static void showToast(String text) {
		show(text);
	}

	public static void showToast(int resId) {
		show(resId);
	}

	public static void showText(String text) {
		show(text);
	}

	public static void showToastText(String text) {
		show(text);
	}

	public static void showMessage(String text) {
		show(text);
	}

	public static void showRes(int resId) {
		show(resId);
	}

	public static void showResource(int resId) {
		show(resId);
	}
}
