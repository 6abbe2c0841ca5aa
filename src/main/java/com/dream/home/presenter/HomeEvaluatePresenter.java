/*
 * Owns the stored rating-prompt record and connects the prompt logic to the app event bus. attach
 * creates one EvaluatePromptCallback and registers it; detach unregisters that same instance, so
 * attach has to run first. The record is kept as Gson JSON under MMKV key "evaluate", and
 * saveEvaluateData is the writer used by the callback and both dialog runnables.
 */
package com.dream.home.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import app.json.JsonAdapters;
import app.context.AppContext;
import comment2.CommentBasePresenter;
import com.tencent.mmkv.MMKV;
import presenter.PresenterScope;

import java.io.Serializable;
import java.util.HashMap;

public final class HomeEvaluatePresenter extends CommentBasePresenter {

    /**
     * Fields are package-private but Gson still reads them by name, so renaming one changes the
     * stored JSON key and old values load as defaults.
     */
    public static class EvaluateMMKVData implements Serializable {
        public EvaluateMMKVData(int publishTimes, long lastShowDialogTime, boolean isEvaluated) {
            this.publishTimes = publishTimes;
            this.lastShowDialogTime = lastShowDialogTime;
            this.isEvaluated = isEvaluated;
        }

        boolean isEvaluated; // 是否已点击去评价
        int publishTimes; // 发布次数
        long lastShowDialogTime; // 上一次展示对话框的时间戳
    }

    /**
     * Overwrites the whole stored record on each call; nothing is merged with the earlier JSON.
     */
    public static void saveEvaluateData(EvaluateMMKVData data) {
        MMKV mmkv = MMKV.defaultMMKV();
        // initializes JsonAdapters before its holder is used
        HashMap cache = JsonAdapters.typeAdapters;
        mmkv.encode("evaluate", JsonAdapters.GsonHolder.gson.toJson(data));
    }

    public EvaluatePromptCallback evaluateCallback;

    @Override
    public final void attach(@NonNull final View view, @NonNull final PresenterScope context) {
        final HomeState state = (HomeState) context;
        super.attach(view, state);
        evaluateCallback = new EvaluatePromptCallback(
                this, state);
        AppContext.instance.events.eventBus.register(evaluateCallback);
    }

    @Override
    public final void detach() {
        super.detach();
        AppContext.instance.events.eventBus.unregister(evaluateCallback);
    }
}
