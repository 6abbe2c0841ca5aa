package app.core;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import presenter.PresenterGroup;
import search.SearchPage;
import search2.SearchViewModel;

public final class KeyboardLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final android.view.View view;
    public final FetchDataTask state;
    public final KeyboardCloseListener listener;

    public KeyboardLayoutWatcher(android.view.View view, FetchDataTask state, SearchPage.KeyboardCallback listener) {
        this.view = view;
        this.state = state;
        this.listener = listener;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.view.getWindowVisibleDisplayFrame(rect);
        int iHeight = rect.height();
        FetchDataTask fetchDataTask = this.state;
        // Here pageNumber holds the last visible height. A value of 0 means no baseline yet, so
        // the first layout only records the height.
        int i = fetchDataTask.pageNumber;
        if (i == 0) {
            fetchDataTask.pageNumber = iHeight;
            return;
        }
        // Example: a baseline of 1200 and a current height of 1800 give -600, which counts as a
        // close. Changes within 200px leave the baseline unchanged.
        int i2 = i - iHeight;
        // The height shrank by over 200px, so the smaller height becomes the new baseline without
        // notifying.
        if (i2 > 200) {
            fetchDataTask.pageNumber = iHeight;
            return;
        }
        // The visible height grew by more than 200px: the keyboard was closed.
        if (i2 < -200) {
            KeyboardCloseListener keyboardListener = this.listener;
            if (keyboardListener != null) {
                ((SearchViewModel) ((PresenterGroup) ((SearchPage.KeyboardCallback) keyboardListener).outer.presenters.group).context).loading.set(Boolean.FALSE);
            }
            this.state.pageNumber = iHeight;
        }
    }
}
