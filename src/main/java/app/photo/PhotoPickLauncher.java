package app.photo;

import android.content.Intent;

import app.base2.BaseActivity;
import app.listener.OnScrollListener;
import app.model.LevelInfo;
import app.util.CollectionUtils;

import com.dream.photopick.activity.PhotoPickActivity;

/**
 * Opens the photo picker for the compose screen: ratio is the aspect ratio the picked photos keep
 * (0 when none is picked yet), count how many more may be picked. The result comes back through
 * the activity's resultCallback.
 */
public final class PhotoPickLauncher implements OnScrollListener {

    @Override
    public final void onScrolled(BaseActivity activity, float ratio, int count) {
        LevelInfo levelInfo = new LevelInfo();
        levelInfo.scale = ratio;
        levelInfo.index = count;
        Intent intent = new Intent(activity, PhotoPickActivity.class);
        intent.putExtra(CollectionUtils.ARGUMENT, levelInfo);
        activity.launchIntent(intent);
    }

    @Override
    public final Class getKey() {
        return OnScrollListener.class;
    }
}
