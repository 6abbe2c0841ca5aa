/*
 * Base for share targets. onStart is an optional hook that does nothing by default, prepare builds
 * an Observable of the share payload, and deliver receives each payload along with the activity
 * and the callback.
 */
package app.share;

import app.base2.BaseActivity;
import app.dream.model.DreamInfo;

import live.LiveValue2;

import io.reactivex.rxjava3.core.Observable;

public abstract class ShareHandler<T> {

    public void onStart(BaseActivity context) {
    }

    public abstract Observable<T> prepare(BaseActivity context, DreamInfo shareData, String imagePath);

    public abstract void deliver(BaseActivity context, LiveValue2 callback, Object product);

}
