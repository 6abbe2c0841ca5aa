/*
 * Keyed page callbacks: builds a CommentFragment for a dream at a position with blur on or off,
 * and reports page changes and page selections with the view model and title.
 */
package app.listener;

import app.base2.BaseActivity;
import app.dream.model.DreamInfo;
import app.viewmodel.ScreenStateHolder;

import comment.CommentFragment;

public interface OnPageListener extends Keyed {
    CommentFragment createPageView(DreamInfo dream, int position, boolean enableBlur);
    void onPageChanged(BaseActivity activity, DreamInfo dream, int position);
    void onPageSelected(BaseActivity activity, ScreenStateHolder viewModel, int position, String title);
}
