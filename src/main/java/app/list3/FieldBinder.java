/*
 * Binds one UserInfo field into the row's root view. Kind 0 loads the avatar into an ImageView
 * through Glide as a circle crop without animation, and any other kind sets the user name on a
 * TextView.
 */
package app.list3;

import android.widget.ImageView;
import android.widget.TextView;

import app.user.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class FieldBinder extends ItemBinder {
    public final int kind2;

    public FieldBinder(int kind) {
        // The parent ItemBinder gets kind 0, which uses its default bindModel path, while kind2
        // selects the field.
        super(0);
        this.kind2 = kind;
    }

    @Override // app.list3.ItemBinder, app.dalsania.list.PresenterListAdapter
    public final void bindModel(Object model) {
        switch (this.kind2) {
            case 0:
                bindUser((UserInfo) model);
                return;
            default:
                bindUser((UserInfo) model);
                return;
        }
    }

    public final void bindUser(UserInfo user) {
        switch (this.kind2) {
            case 0:
                super.bindModel(user);
                // The root view must be an ImageView for kind 0 and a TextView for other kinds, or
                // the cast fails.
                ImageView imageView = (ImageView) this.rootView;
                ((RequestBuilder) ((RequestBuilder) Glide.with(imageView).load(user.avatar).circleCrop()).dontAnimate()).into(imageView);
                return;
            default:
                super.bindModel(user);
                ((TextView) this.rootView).setText(user.userName);
                return;
        }
    }
}
