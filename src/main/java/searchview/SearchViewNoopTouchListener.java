/*
 * Returns true for every touch, consuming the event so the view's own touch handling never runs.
 */
package searchview;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewNoopTouchListener implements View.OnTouchListener {

    public SearchViewNoopTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

}
