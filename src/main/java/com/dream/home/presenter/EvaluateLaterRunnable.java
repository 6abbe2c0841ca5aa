/*
 * Runs from the rating dialog's later button: it marks the shared record as not evaluated and
 * saves it, keeping the count and show time already set by EvaluatePromptCallback.
 */
package com.dream.home.presenter;

import android.util.Log;

public final class EvaluateLaterRunnable implements Runnable {
    public final HomeEvaluatePresenter presenter;
    public final HomeEvaluatePresenter.EvaluateMMKVData data;

    public EvaluateLaterRunnable(final HomeEvaluatePresenter presenter,
                                 final HomeEvaluatePresenter.EvaluateMMKVData data) {
        super();
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public final void run() {
        data.isEvaluated = false;
        Log.i("HomeEvaluatePresenter", "展示评价窗：未评价");
        // 未评价
        presenter.saveEvaluateData(data);
    }
}
