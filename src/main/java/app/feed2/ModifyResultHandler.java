/*
 * Reacts to results in two ways. accept depends on type. Type 0 publishes a new publish time for a
 * dream through SessionListeners and shows a success toast; any other type passes an error to a
 * MergeAccountTask's activity. onActivityResult ignores type and appends a camera image to a
 * ComposeState draft.
 */
package app.feed2;

import android.content.Intent;

import app.account.bind.MergeAccountTask;
import app.core.BitmapUtils;
import app.core.LoadingUtil;
import com.jalroto.jalroto.util.ToastUtil;
import app.dream.model.DreamInfo;
import app.model2.PostImage;
import app.parcel2.StringParcel;
import app.payload.PublishTimeBody;
import app.publish2.CameraSourceTab;
import app.publish2.ComposeState;
import app.session.SessionListeners;
import com.dream.publish.model.ImageSource;
import com.jalroto.jalroto.R;
import live.LiveValue2;
import lf.ThrowingConsumer;

import java.util.List;

public final class ModifyResultHandler implements ThrowingConsumer, androidx.activity.result.ActivityResultCallback {

    public final int type;

    public final Object first;

    public final Object second;

    public ModifyResultHandler(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                DreamInfo dreamInfo = (DreamInfo) first;
                // Here obj is not read; the new time was captured in second when the handler was
                // built.
                String time = (String) second;
                SessionListeners listener = SessionListeners.Holder.instance;
                int dreamId = dreamInfo.dreamId;
                PublishTimeBody timeBody = new PublishTimeBody();
                timeBody.dreamId = dreamId;
                timeBody.publishTime = time;
                // Listeners receive a body with only dreamId and publishTime set.
                listener.listeners.submit(timeBody);
                ToastUtil.showToast(R.string.modify_time_success);
                break;
            default:
                MergeAccountTask mergeAccountTask = (MergeAccountTask) first;
                String paramString = (String) second;
                // In this branch obj is the failure, passed on together with the captured string.
                Throwable th = (Throwable) obj;

                mergeAccountTask.activity.handleMergeError(paramString, th);
                break;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The tab is cast but not otherwise used; only the state drives the update.
        CameraSourceTab tab = (CameraSourceTab) first;
        ComposeState state = (ComposeState) second;

        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;

        Intent intent = result.getData();
        // A missing Intent or a missing "result" extra both yield null, and then nothing below
        // runs.
        StringParcel stringParcel = (StringParcel) (intent == null ? null : intent.getParcelableExtra("result"));
        if (stringParcel != null) {
            LiveValue2<List<PostImage>> liveData = state.draft.images;
            // Loading stops only when a result came back.
            LoadingUtil.stopLoading();
            List list = (List) liveData.value;

            PostImage fileInfo = new PostImage();
            fileInfo.path = stringParcel.value;
            // 补充图片信息
            fileInfo.rawAspectRatio = BitmapUtils.getAspectRatio(fileInfo.path);
            fileInfo.aspectRatio = 1.0f;
            // The image is flagged as a temporary file, separate from images picked from storage.
            fileInfo.isTempFile = true;

            list.add(fileInfo);
            liveData = state.draft.images;
            // The list is changed in place and then set back on the same LiveValue2, so observers
            // see the new entry.
            liveData.setValue(list);
            // 通知外层，数据源变化了
            state.draft.imageSource.setValue(ImageSource.CAMERA);
        }
    }
}
