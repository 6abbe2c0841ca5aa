/*
 * Small callback object whose role depends on the constructor's type and on which interface method
 * is called. accept type 0 reports a failed delete, and every other type refreshes the stored user
 * info. apply(Object) casts, extracts an id or copies an array into Bitmap[], depending on type.
 * The corner-size apply and b do not read type.
 */
package app.feed2;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;

import app.core.ShapeTransformer;
import com.jalroto.jalroto.util.ToastUtil;
import app.model.dream.CommentItem;
import app.model.dream.FeedItem;
import post.FileInfo;
import app.user.UserInfo;
import app.user.UserSessionManager;
import com.jalroto.jalroto.R;
import com.google.android.material.carousel.MaskableFrameLayout;
import lf.ThrowingConsumer;
import lf.ThrowingFunction;

public final class MiscResultHandler implements ThrowingConsumer, ShapeTransformer, ThrowingFunction, com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator {

    public final int type;

    public MiscResultHandler(int i) {
        this.type = i;
    }

    @Override
    public final com.google.android.material.shape.CornerSize apply(com.google.android.material.shape.CornerSize shape) {
        // Absolute corner sizes are rebuilt as clamped ones of the same size; any other is returned unchanged.
        if (shape instanceof com.google.android.material.shape.AbsoluteCornerSize) {
            com.google.android.material.shape.AbsoluteCornerSize cornerSize = (com.google.android.material.shape.AbsoluteCornerSize) shape;
            shape = new com.google.android.material.shape.ClampedCornerSize(cornerSize.getCornerSize());
        }
        return shape;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                ((Throwable) obj).printStackTrace();
                // This is the error consumer used by LoadCommentsTask.
                ToastUtil.showToast(R.string.delete_fail);
                break;
            default:
                UserInfo userInfo = (UserInfo) obj;
                UserSessionManager loginManager = UserSessionManager.Holder.INSTANCE;
                // Only data for the currently logged-in uid replaces the stored user info; data
                // for other users is ignored.
                if (loginManager.loadUserInfo().uid == userInfo.uid)
                    loginManager.updateUserInfo(userInfo);
                break;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (type) {
            case 1:
                // The double cast only checks the type; the same object is returned.
                return (CommentItem) (FeedItem) obj;
            case 2:
                return ((FileInfo) obj).id;
            default:
                Object[] objArr = (Object[]) obj;
                Bitmap[] bitmapArr = new Bitmap[objArr.length];
                // System.arraycopy throws ArrayStoreException if any element is not a Bitmap.
                // Example: three bitmaps give a Bitmap[3], and an empty array gives an empty
                // Bitmap[].
                System.arraycopy(objArr, 0, bitmapArr, 0, objArr.length);
                return bitmapArr;
        }
    }

    public final void b(ValueAnimator valueAnimator, View view) {
        // The animator's current value is used directly as alpha, so it needs an animator
        // producing Float values.
        view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
