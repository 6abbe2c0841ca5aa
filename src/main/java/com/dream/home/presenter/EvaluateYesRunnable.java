package com.dream.home.presenter;

import app.base2.BaseActivity;
import com.jalroto.jalroto.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.jalroto.jalroto.R;

public final class EvaluateYesRunnable implements Runnable {
    public final Activity activity;

    public final HomeEvaluatePresenter presenter;
    public final HomeEvaluatePresenter.EvaluateMMKVData data;

    public EvaluateYesRunnable(final HomeEvaluatePresenter presenter,
                               final HomeEvaluatePresenter.EvaluateMMKVData data,
                               final BaseActivity activity) {
        super();
        this.presenter = presenter;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public final void run() {
        data.isEvaluated = true;
        Log.i("HomeEvaluatePresenter", "展示评价窗：已评价");
        // 已评价
        presenter.saveEvaluateData(data);
        // Saving comes before the launch, so the prompt stays off even if the store page cannot be
        // opened.
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(R.string.unavailable_0);
        }
    }
}
