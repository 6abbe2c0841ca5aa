/*
 * Puts a fixed "120s" label in its TextView root on every bind; attach adds nothing to the base
 * behaviour.
 */
package app.ui.action;

import android.view.View;
import android.widget.TextView;

public final class CountdownItemBinder extends ActionBaseHolder<Void> {
    @Override
    public final void bindModel(Void item) {
        super.bindModel(item);
        // The root view must be a TextView, or this cast fails.
        TextView textView = (TextView) rootView;
        textView.setText("120s");
    }

    @Override
    public final void attach(View view, RecordState context) {
        super.attach(view, context);
    }
}
