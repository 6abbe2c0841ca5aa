package mapper;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.util.List;

import app.core.AppState;
import app.dalsania.list.PageResult;
import app.dream.model.DreamInfo;
import app.dream.model.DreamPhoto;

import io.reactivex.rxjava3.core.Observable;

import lf.ThrowingConsumer;
import lf.ThrowingFunction;

import schedulers.AppSchedulers;

/**
 * kind 3 (a page of my collections): marks every dream in it as collected. kind 8 (a photo of a
 * dream): loads it as a Bitmap on the io scheduler.
 */
public final class ItemMapper implements ThrowingConsumer, ThrowingFunction {
    public final int kind;

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        List<DreamInfo> items = ((PageResult<DreamInfo>) value).items;
        for (DreamInfo item : items) {
            item.isFavorite = true;
        }
    }

    @Override
    public final Object apply(Object value) {
        DreamPhoto photo = (DreamPhoto) value;
        return Observable.fromCallable(() -> Glide.with(AppState.application).asBitmap().load(photo.photoUrl).submit().get())
                .subscribeOn(AppSchedulers.io);
    }
}
