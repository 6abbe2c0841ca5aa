/*
 * Base fragment that reports each page's visible span to Umeng analytics and offers one blocking
 * loading dialog. onResume and onPause bracket the page with start and end events keyed by the
 * runtime subclass name. loading and hideLoading share a single lazily built dialog instance.
 */
package com.jalroto.jalroto.base.fragment;

import android.content.Intent;

import androidx.annotation.CallSuper;

import com.jalroto.jalroto.view.LoadingDialog;
import com.quadaren.jalroto.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFantasyFragment extends BaseFragment {

    protected boolean isLoadData;
    private LoadingDialog loadingDialog;

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // getClass() gives the concrete subclass, so each screen is counted under its own name;
        // @CallSuper keeps subclasses from dropping this start/end pair.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The dialog is built on the first call with the given text and ignores back presses and
     * outside taps, so it stays up until hideLoading; a second call while it is showing only swaps
     * the message.
     */
    public void loading(String promptText) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(promptText);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.setMessage(promptText);
        } else {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Dropping the reference makes the next loading call build a fresh dialog for the
            // current activity.
            loadingDialog = null;
        }
    }
}
