/*
 * Turns a DreamInfo into a string, which deliver treats as an image location and either hands to
 * the callback or shows in a toast. prepare picks one of two Rx pipelines depending on whether the
 * dream has photos. Without photos, ShareImageTask renders the image. With photos, ItemMapper
 * builds one source per photo, and the zipped result passes through TaskCallback and then
 * ResultHandler.
 */
package app.share;

import app.base2.BaseActivity;
import app.core.LoadingUtil;
import app.core.ResourceUtils;
import com.jalroto.jalroto.util.ToastUtil;
import app.dream.model.DreamInfo;
import app.dalsania.chat.MultiActionHandler;
import app.editprofile.TaskCallback;
import app.feed2.MiscResultHandler;
import app.list3.ResultHandler;

import app.util.CollectionUtils;

import com.jalroto.jalroto.R;

import share2.ShareImageTask;

import io.reactivex.rxjava3.internal.operators.observable.ObservableZip;

import live.LiveValue2;

import mapper.ItemMapper;

import io.reactivex.rxjava3.core.Observable;

import schedulers.AppSchedulers;

public final class ImageShareHandler extends ShareHandler<String> {
    @Override
    public final Observable<String> prepare(BaseActivity context, DreamInfo shareData, String imagePath) {
        Observable result;
        // Without photos, ShareImageTask draws the image on main and the result is saved on io.
        if (CollectionUtils.isEmpty(shareData.photoList)) {
            Observable rendered = Observable.fromCallable(new ShareImageTask(context, shareData))
                    .subscribeOn(AppSchedulers.main)
                    .observeOn(AppSchedulers.io);
            result = rendered.map(new MultiActionHandler(3, shareData, context));
        } else {
            // ItemMapper builds one observable per photo in photoList, and MiscResultHandler
            // combines one item from each. Nothing is emitted until every photo source has
            // emitted, and because delayError is false, the first error from any photo ends the
            // zip.
            Observable downloaded = new ObservableZip<>(
                    null,
                    CollectionUtils.map(shareData.photoList, new ItemMapper(8)),
                    new MiscResultHandler(3),
                    Observable.bufferSize(), false
            )
                    .observeOn(AppSchedulers.main);
            // The combined result is drawn on main, then handed to ResultHandler on io.
            Observable composed = downloaded.map(new TaskCallback(3, context, shareData))
                    .observeOn(AppSchedulers.io);
            result = composed.map(new ResultHandler(5, shareData, context));
        }
        return result;
    }

    @Override
    public final void deliver(BaseActivity context, LiveValue2 callback, Object product) {
        String location = (String) product;
        // The main thread is checked before the callback is read.
        LoadingUtil.dismiss();
        // While the callback holds no value, the location is stored in it. Once it holds a value,
        // later results only show a toast naming the location.
        if (callback.value == null) {
            callback.setValue(location);
        } else {
            ToastUtil.show(ResourceUtils.getFormattedString(R.string.save_image_success_0, location));
        }
    }
}
