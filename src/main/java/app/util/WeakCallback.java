/*
 * Holds its referent weakly and acts on each item only while that referent is still reachable;
 * after collection, items are dropped. accept treats the referent as a CommentPresenter and itself
 * as a CommentCallback. It copies the incoming VideoModel's value into the callback's comment,
 * then posts the held and incoming models as a pair to listLive.
 */
package app.util;

import app.core.HomogeneousPair;

import comment2.CommentEditModel;
import comment2.CommentPresenter;

import lf.ThrowingConsumer;

import java.lang.ref.WeakReference;

import presenter.PresenterGroup;

import video.VideoModel;

public class WeakCallback<REFERENT, T> implements ThrowingConsumer<T> {
    public final WeakReference<REFERENT> ref;

    public WeakCallback(REFERENT referent) {
        ref = new WeakReference<>(referent);
    }

    @Override
    public final void accept(T t) throws Throwable {
        // Read once into a local, so the referent cannot be cleared between the null check and its
        // use.
        REFERENT referent = ref.get();
        if (referent != null) {
            // Copies the new video state into the held video and publishes both
            CommentPresenter.CommentCallback observer = (CommentPresenter.CommentCallback) this;
            PresenterGroup presenter = (CommentPresenter) referent;
            VideoModel product = (VideoModel) t;
            VideoModel video = observer.comment;
            video.value = product.value;
            ((CommentEditModel) presenter.context).presenter.listLive.post(new HomogeneousPair<>(video, product));
        }
    }
}
