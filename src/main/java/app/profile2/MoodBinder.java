/*
 * Keeps the mood text on its view. bindModel applies the bound user's mood, and TextFieldBinder
 * registers a listener on UserManager's global mood value. applyText hides the view when the mood
 * is empty.
 */
package app.profile2;

import android.text.TextUtils;
import android.widget.TextView;

import app.observable.ReadableValue;
import app.user.User;
import app.user.UserManager;

public final class MoodBinder extends TextFieldBinder {
    public MoodBinder() {
        super();
    }

    @Override
    public final String textValue() {
        return ((User) this.model).mood;
    }

    @Override
    public final ReadableValue<String> textSource() {
        return UserManager.Holder.INSTANCE.mood;
    }

    @Override
    public final void applyText(String value) {
        TextView view = (TextView) this.rootView;
        String str = value;
        // 8 is View.GONE, so a null or empty mood takes no layout space. 0 is View.VISIBLE and is
        // set before the text, so a view hidden earlier reappears.
        if(TextUtils.isEmpty(str)) view.setVisibility(8);
        else {
            view.setVisibility(0);
            view.setText(str);
        }
    }
}
