/*
 * Decides, on each checkEvaluate call, whether to ask the user to rate the app. It loads the
 * rating record from MMKV key "evaluate" as JSON, raises the publish count, and either shows the
 * rating dialog or saves the record straight back. The dialog's two buttons pass the same record
 * object to EvaluateYesRunnable or EvaluateLaterRunnable, and cancelling saves it directly. Once
 * the record is marked evaluated, later calls return without changing or saving it.
 */
package com.dream.home.presenter;

import app.base2.BaseActivity;
import app.core.ViewUtils;
import app.dialog.RunAndDismissOnClickListener;
import app.dialog.RunAndDismissTapListener;
import app.json.JsonAdapters;
import app.live.LiveValue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;

import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public final class EvaluatePromptCallback implements LiveValue.Listener {
    public EvaluatePromptCallback(final HomeEvaluatePresenter presenter, final HomeState state) {
        this.presenter = presenter;
        this.state = state;
    }

    public final HomeEvaluatePresenter presenter;
    public final HomeState state;


    @Override
    public final void checkEvaluate(final Object sender) {
        final BaseActivity activity = (BaseActivity) state.owner;
        final long currentTimeMillis = System.currentTimeMillis();
        final String json = MMKV.defaultMMKV().decodeString("evaluate", null);
        HomeEvaluatePresenter.EvaluateMMKVData data;
        // A missing or empty entry starts a fresh record with zero publishes, no previous show
        // time and not evaluated.
        if (TextUtils.isEmpty(json)) {
            data = new HomeEvaluatePresenter.EvaluateMMKVData(0, 0L, false);
        } else {
            HashMap cache = JsonAdapters.typeAdapters;
            data = (HomeEvaluatePresenter.EvaluateMMKVData) JsonAdapters.GsonHolder.gson.fromJson(
                    json, HomeEvaluatePresenter.EvaluateMMKVData.class);
        }
        // Evaluated users are not prompted again, and their stored record is left untouched.
        if (!data.isEvaluated) {
            // The count is raised before the check. Example: a count of 3 shows the dialog
            // whatever the time; a count of 4 with the last show 90 s ago gives 90000/1000/60 = 1
            // by integer division and is skipped, while 120 s gives 2 and shows it.
            data.publishTimes += 1;
            // shown from the third publish on, then at most once every two minutes
            if (data.publishTimes >= 3
                    && (data.publishTimes <= 3 || (currentTimeMillis - data.lastShowDialogTime) / 1000L / 60L >= 2L)) {
                final StringBuilder builder = new StringBuilder("展示评价窗：");
                HashMap cache = JsonAdapters.typeAdapters;
                Log.i("HomeEvaluatePresenter", builder.append(JsonAdapters.GsonHolder.gson.toJson(data)).toString());
                // Count and show time are saved when a dialog button runs one of the two
                // runnables, or when the dialog is cancelled.
                data.lastShowDialogTime = currentTimeMillis;
                // Same object as data; the cancel listener below saves it.
                final HomeEvaluatePresenter.EvaluateMMKVData shownData = data;
                final EvaluateYesRunnable yesRunnable = new EvaluateYesRunnable(presenter, data, activity);
                final EvaluateLaterRunnable laterRunnable = new EvaluateLaterRunnable(presenter, data);
                final Dialog dialog = new Dialog(activity);
                // Makes the window background transparent, so only the dialog_evaluate layout is
                // drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.dialog_evaluate);
                ViewUtils.setOnClick(dialog.findViewById(R.id.evaluate_now),
                        new RunAndDismissOnClickListener(yesRunnable, dialog, 0), true);
                ViewUtils.setOnClick(dialog.findViewById(R.id.evaluate_next),
                        new RunAndDismissTapListener(laterRunnable, dialog, 1), true);
                // Taps outside cannot close the dialog, but the back key still cancels it and
                // reaches the listener below; dismissal by a button does not call onCancel.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface d) {
                        HomeEvaluatePresenter.saveEvaluateData(shownData);
                    }
                });
                dialog.show();
            } else {
                // No dialog this time: the raised count is saved at once with the old show time.
                HomeEvaluatePresenter.saveEvaluateData(data);
                Log.i("HomeEvaluatePresenter", "不展示评价窗：" + JsonAdapters.GsonHolder.gson.toJson(data));
            }
        }
    }
}
