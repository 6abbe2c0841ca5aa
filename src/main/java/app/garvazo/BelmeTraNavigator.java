/*
 * On a duration change, opens BelmeTraActivity from the given activity, passing index and duration
 * as first and second of a BelmeTraParams under the "argument" extra; getKey returns the
 * OnDurationListener interface class.
 */
package app.garvazo;

import android.content.Intent;

import app.base2.BaseActivity;
import app.belmetra.params.BelmeTraParams;
import app.listener.OnDurationListener;

import com.dream.belmetra.activity.BelmeTraActivity;

public final class BelmeTraNavigator implements OnDurationListener {
    @Override
    public void onDurationChanged(BaseActivity from, int index, int duration) {
        Intent intent = new Intent(from, BelmeTraActivity.class);
        BelmeTraParams argument = new BelmeTraParams();
        argument.first = index;
        argument.second = duration;
        intent.putExtra("argument",argument);
        from.startActivity(intent);
    }

    @Override
    public Class getKey() {
        return OnDurationListener.class;
    }
}
