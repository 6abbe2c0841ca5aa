package callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.base2.BaseActivity;
import app.editprofile.AvatarItem;
import app.listener.ComponentRegistry;
import app.listener.OnScrollListener;

import java.io.File;

import parcel2.Batch;

/**
 * Kind 1 (the only kind the code uses), run once the storage permission is granted: the avatar
 * row's "choose from album". It opens the app's photo picker for one picture, any ratio, and
 * hands the picked file to the AvatarItem, which uploads it.
 */
public final class DispatchCallback implements Runnable, ActivityResultCallback<ActivityResult> {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        BaseActivity activity = (BaseActivity) argument;
        // The picker answers through the activity's resultCallback, so it is set before launching.
        activity.resultCallback = this;
        ComponentRegistry.get(OnScrollListener.class).onScrolled(activity, 0f, 1);
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled or empty pick leaves the avatar as it was.
        Batch batch = data == null ? null : data.getParcelableExtra("result");
        if (batch != null && !batch.items.isEmpty()) {
            ((AvatarItem) target).uploadAvatar(new File(batch.items.get(0).title));
        }
    }
}
