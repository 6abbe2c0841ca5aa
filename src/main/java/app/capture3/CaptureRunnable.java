/*
 * Runs one of two deferred actions picked by kind. Kind 0 reports a Throwable as a MultiCallback's
 * failure. Any other kind starts the camera app to take a photo into a new timestamped file under
 * the public Pictures directory. It also stores a TaskCallback on the activity, so the result can
 * be tied back to the AvatarItem and the file.
 */
package app.capture3;

import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.base2.BaseActivity;
import app.dalsania.list.MultiCallback;
import app.editprofile.AvatarItem;
import app.editprofile.TaskCallback;

import java.io.File;

public final class CaptureRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public CaptureRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((MultiCallback) target).showResult(null, (Throwable) argument);
                return;
            default:
                AvatarItem binder = (AvatarItem) target;
                BaseActivity activity = (BaseActivity) argument;
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File dreamDir = new File(picturesDir, "Dream");
                if (!dreamDir.exists()) {
                    dreamDir.mkdirs();
                }
                // The current time in milliseconds names the file, e.g. 1234567890123 gives
                // 1234567890123.jpg.
                String fileName = System.currentTimeMillis() + ".jpg";
                File photoFile = new File(dreamDir, fileName);
                intent.putExtra("output", FileProvider.getUriForFile(activity, "com.dream.fileprovider", photoFile));
                // The callback is stored before launchIntent, so it is already in place when a
                // result is delivered.
                activity.resultCallback = new TaskCallback(0, binder, photoFile);
                activity.launchIntent(intent);
                return;
        }
    }
}
