/*
 * Template activity for the app. onCreate runs a fixed setup sequence whose steps subclasses
 * override. The base class also registers a network-change receiver and records the activity in
 * AppManager, and it undoes both in onDestroy.
 */
package com.quadaren.jalroto.base;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.CallSuper;

import butterknife.ButterKnife;

import com.quadaren.jalroto.receiver.NetWorkReceiver;
import com.quadaren.jalroto.utils.AppManager;
import com.quadaren.jalroto.utils.NetworkUtil;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.annotations.Nullable;

public abstract class BaseActivity extends RxFragmentActivity
		implements NetWorkReceiver.OnNetworkChangeListener {

	private NetWorkReceiver mReceiver;

	@CallSuper
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the layout is set. ButterKnife binds only after setContentView, when the
		// views it looks up exist.
		initBeforeContentView();
		setContentView(onLayoutInflater());
		//注册网络状态监听
		mReceiver = new NetWorkReceiver();
		mReceiver.registerReceiver(this, this);

		AppManager.getInstance().add(this);
		ButterKnife.bind(this);

		// The hooks run in a fixed order after binding: params, then views, then listeners, then
		// data.
		initParams();
		initViews(savedInstanceState);
		registerListener();
		bindData();
	}

	protected void initBeforeContentView() {

	}

	protected abstract int onLayoutInflater();

	protected void initParams() {

	}

	protected void initViews(Bundle savedInstanceState) {

	}

	protected void registerListener() {

	}

	protected void bindData() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// goBack does not consume the key, because super.onKeyDown is still called afterwards.
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void goBack() {

	}

	@Override
	public void onNetworkChange(NetworkUtil.NetworkStatus newStatus) {

	}

	@CallSuper
	@Override
	protected void onDestroy() {
		// The receiver is unregistered and the activity leaves AppManager before super.onDestroy
		// runs.
		if (mReceiver != null) {
			mReceiver.unRegisterReceiver(this);
		}
		AppManager.getInstance().remove(this);
		super.onDestroy();
	}
}
