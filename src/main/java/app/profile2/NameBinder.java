/*
 * Binds an avatar image rather than a name. The text value is the user's avatar string, and the
 * live source is UserManager's avatar value. Alongside TextFieldBinder's listener, it keeps a
 * ValueCallback registered on UserManager's avatarFrame value between attachView and detach.
 * applyText draws either a plain circular Glide image or a VipImage with frame and VIP state,
 * depending on the view type.
 */
package app.profile2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.chat.ValueCallback;
import app.observable.ReadableValue;
import presenter.PresenterScope;
import app.user.User;
import app.user.UserManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dream.widget.VipImage;

public class NameBinder extends TextFieldBinder {
    /**
     * One instance per binder, so detach removes from avatarFrame the same object that attachView
     * added.
     */
    public final ValueCallback listener = new ValueCallback(2, this);

    @Override
    public void attach(View view, PresenterScope scope) {
        // Routes through attachView so the frame listener is registered on this attach path as
        // well.
        this.attachView(view, (ProfileViewModel) scope);
    }

    @Override
    public final void detach() {
        super.detach();
        ValueCallback observer = this.listener;
        // Without this removal, the global UserManager would keep holding the listener, and with
        // it this binder, after the view is gone.
        UserManager.Holder.INSTANCE.avatarFrame.observers.remove(observer);
    }

    @Override
    public final String textValue() {
        return ((User) this.model).avatar;
    }

    @Override
    public final ReadableValue<String> textSource() {
        return UserManager.Holder.INSTANCE.avatar;
    }

    @Override
    public void attachView(View view, ProfileViewModel profileViewModel) {
        super.attachView(view, profileViewModel);
        ValueCallback observer = this.listener;
        UserManager.Holder.INSTANCE.avatarFrame.observers.add(observer);
    }

    @Override
    public final void applyText(String text) {
        View rootView = this.rootView;
        String str = text;
        // An AppCompatImageView gets a circle-cropped Glide load of the given string with
        // animation turned off. Any other view must be a VipImage, or the cast in the else branch
        // throws.
        if (rootView instanceof AppCompatImageView) {
            ImageView view = (ImageView) rootView;
            ((RequestBuilder) ((RequestBuilder) Glide.with(view).load(str).circleCrop()).dontAnimate()).into(view);
        } else {
            // This branch does not use the passed text; avatar, frame and VIP flag come from the
            // bound user model instead.
            VipImage view2 = (VipImage) rootView;
            int rep1 = 15;
            User user = (User) this.model;
            String actualAvatar = user.avatar;
            String actualFrame = user.avatarFrame;
            // Exactly 1 means VIP; 0 or any other value passes false.
            boolean isVip = user.vip == 1;
            int uid = user.uid;
            UserManager manager = UserManager.Holder.INSTANCE;
            // The signed-in user's own profile shows the live session data.
            if(uid == manager.currentUser().uid) {
                actualAvatar = manager.currentUser().avatar;
                actualFrame = manager.currentUser().avatarFrame;
                isVip = manager.currentUser().vip == 1;
            }

            view2.setAvatarWithFrame(actualAvatar, rep1, actualFrame, isVip);
        }
    }

}
