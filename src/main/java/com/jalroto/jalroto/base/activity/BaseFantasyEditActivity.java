package com.jalroto.jalroto.base.activity;

import com.jalroto.jalroto.view.LoadingDialog;

/**
 * Base of the writing screen: a BaseFantasyActivity with a progress dialog for its long steps
 * (compressing, uploading, submitting).
 */
public abstract class BaseFantasyEditActivity extends BaseFantasyActivity {

    private LoadingDialog mLoadingDialog;

    /** Shows the progress dialog with the text, or changes the text of the one showing. */
    protected void loading(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.setMessage(message);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
