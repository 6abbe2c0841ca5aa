/*
 * Small callback object whose accept behaviour depends on type. Type 0 shows a success toast, type
 * 1 prints a failure and shows its message, and every other type only prints the stack trace.
 * apply ignores type and turns a string into a comment request; b moves a view horizontally from
 * an animator.
 */
package app.feed2;

import android.animation.ValueAnimator;
import android.view.View;

import api.CommentApi;
import com.jalroto.jalroto.util.ToastUtil;
import app.net.RetrofitClient;
import app.profile.field.ContentField;
import app.profile.field.ContentFieldSpec;
import com.jalroto.jalroto.R;
import lf.ThrowingConsumer;
import lf.ThrowingFunction;

public final class ResultHandler implements ThrowingConsumer, ThrowingFunction {

    public final int type;

    public ResultHandler(int i) {
        this.type = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                ToastUtil.showToast(R.string.ban_success_0);
                break;
            case 1:
                Throwable th = (Throwable) obj;
                th.printStackTrace();
                // The message shown is the throwable's own, which may be null.
                ToastUtil.showMessage(th.getMessage());
                break;
            default:
                ((Throwable) obj).printStackTrace();
                break;
        }
    }

    @Override
    public final Object apply(Object obj) {
        String str = (String) obj;
        // The text is stored in the spec's body, which is cast to ContentField to set content.
        ContentFieldSpec contentFieldSpec = new ContentFieldSpec();
        ((ContentField) contentFieldSpec.body).content = str;
        // The returned value is the API call object; the request is made by whoever uses it.
        return RetrofitClient.create(CommentApi.class).postCommentWithImage(contentFieldSpec);
    }

    public final void b(ValueAnimator valueAnimator, View view) {
        // The animator must produce Float values, used as pixels of horizontal translation.
        view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

}
