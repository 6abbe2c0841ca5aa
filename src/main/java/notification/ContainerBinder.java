/*
 * Binds a notification row's container: each bind attaches a long-press listener offering deletion
 * of that item, and unbind disposes any delete request still running.
 */
package notification;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.dream.MessageItem;

import binding.BaseBinder;

import io.reactivex.rxjava3.disposables.Disposable;

public final class ContainerBinder extends BaseBinder {

    /**
     * Set by DeleteLongClickListener when a delete is sent; null until then.
     */
    public Disposable disposable;

    @Override
    public void bind(final Object o) {
        final MessageItem item = (MessageItem) o;
        super.bind(item);
        final ConstraintLayout constraintLayout = (ConstraintLayout) view;
        final Context context = constraintLayout.getContext();
        constraintLayout.setOnLongClickListener(new DeleteLongClickListener(this, context, item));
    }

    @Override
    public void unbind() {
        super.unbind();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
