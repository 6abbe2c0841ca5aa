/*
 * Template fragment that inflates its layout once and keeps it in mContentView, so later
 * onCreateView calls reuse the same view and skip setup. On first creation it registers a network
 * receiver with the host activity, binds ButterKnife and runs the setup hooks in order. onDestroy
 * unregisters that receiver. The fragment also forwards visibility hints to hooks and starts
 * activities from its outermost parent fragment.
 */
package com.quadaren.jalroto.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.quadaren.jalroto.receiver.NetWorkReceiver;
import com.quadaren.jalroto.utils.NetworkUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.annotations.Nullable;

public abstract class BaseFragment extends RxFragment implements NetWorkReceiver.OnNetworkChangeListener{

    protected View mContentView;
    protected boolean mIsVisibleToUser = false;
    protected boolean mIsAleadyMountView = false;

    private NetWorkReceiver mReceiver;

    protected abstract int onLayoutInflater();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only the first time. A recreated view hierarchy gets the cached view along
        // with its earlier bindings and listeners.
        if (mContentView == null) {
            mContentView = inflater.inflate(onLayoutInflater(), container, false);
            //注册网络状态监听
            mReceiver = new NetWorkReceiver();
            mReceiver.registerReceiver(getActivity(), this);
            //绑定ButterKnife
            ButterKnife.bind(this, mContentView);
            //已经生成View
            mIsAleadyMountView = true;

            initParams();
            initViews(savedInstanceState);
            registerListener();
            bindData();
        }
        // A reused view may still sit in its previous container. It is detached first, because
        // returning a view that already has a parent would fail when it is added again.
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    /**
     * 初始化参数，首次生成View时在onCreateView中调用
     */
    protected void initParams() {
    }

    /**
     * 初始化View，首次生成View时在onCreateView中调用
     */
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * 注册监听器，首次生成View时在onCreateView中调用
     */
    protected void registerListener() {
    }

    /**
     * 绑定数据，首次生成View时在onCreateView中调用
     */
    protected void bindData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hook runs before mIsVisibleToUser is updated, so inside the hook the field still
        // holds the previous value.
        if (isVisibleToUser) {
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }
        mIsVisibleToUser = isVisibleToUser;
    }


    protected void onFragmentVisible() {
    }

    protected void onFragmentInvisible() {
    }

    @Override
    public void onDestroy() {
        if (mReceiver != null) {
            // Unregisters through getActivity(), as registration did.
            mReceiver.unRegisterReceiver(getActivity());
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkChange(NetworkUtil.NetworkStatus newStatus) {

    }

    /**
     * 跳转到activity
     */
    protected void openActivityForResult(Intent intent, int requestCode) {
        // Starting from the root fragment means onActivityResult is delivered to the root fragment
        // rather than to this nested one.
        getRootFragment().startActivityForResult(intent, requestCode);
    }

    /**
     * 获取最顶层的父Fragment
     */
    protected Fragment getRootFragment() {
        Fragment fragment = this;
        // Climbs parent links until it reaches a fragment with no parent; a top-level fragment
        // returns itself.
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }
}
