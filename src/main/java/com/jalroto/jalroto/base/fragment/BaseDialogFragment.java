/*
 * Gives the older dialogs a shared life cycle on top of the platform DialogFragment. onCreateView
 * drops the title bar, inflates the subclass's layout, binds it with ButterKnife, and then calls
 * initView and setListener in that order, so both hooks see bound views. onStart applies any
 * window animation, and onDestroyView releases the binding.
 */
package com.jalroto.jalroto.base.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;


import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the older dialogs: inflates setLayoutId(), binds its views with ButterKnife, then runs
 * initView() and setListener(); getDialogShowAnima() is the window animation style (0 for none).
 * A platform DialogFragment: its screens show it with getFragmentManager().
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast assumes the host is an Activity; any other Context makes it throw.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown embedded rather than as a dialog, so the
        // title feature is requested only when a dialog exists.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(setLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        setListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog's window exists; 0 leaves the default animation.
        if (getDialog() != null && getDialog().getWindow() != null && getDialogShowAnima() != 0) {
            getDialog().getWindow().setWindowAnimations(getDialogShowAnima());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateView never ran. Unbinding clears the bound view fields.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    protected abstract int setLayoutId();

    protected int getDialogShowAnima() {
        return 0;
    }

    protected void initView() {
    }

    protected void setListener() {
    }
}
