/*
 * Binds a post's comment control by setting a click dispatcher on its view. If the fragment holds
 * a nonzero pending comment count, it clears that count and reports it for this post to the
 * registered OnPageListener.
 */
package app.feed2;

import app.base2.BaseActivity;
import app.core.LoadingUtil;
import app.core.ViewUtils;
import app.dream.model.DreamInfo;
import app.listener.ComponentRegistry;
import app.listener.OnPageListener;
import app.ui.ClickDispatcher;
import app.ui.fragment.BaseFragment;
import app.viewmodel.IntLiveData;

public final class LikeBinder extends BaseBinder {

    @Override
    public final void bindModel(DreamInfo node) {
        super.bindModel((DreamInfo) node);
        ViewUtils.setClickListener(rootView, new ClickDispatcher(5, this), true);
        CommentAdapter context = (CommentAdapter) this.context;
        BaseFragment fragment1 = (BaseFragment) context.fragment;
        IntLiveData commentValue = (IntLiveData) fragment1.getComponent(IntLiveData.class);
        if (commentValue != null) {
            LoadingUtil.assertMainThread();
            int commentCount = (Integer) commentValue.value;
            // The count is reset to 0 before reporting, so a rebind does not report it again, e.g.
            // a pending 3 gives one call with 3 and then stays 0.
            if (commentCount != 0) {
                commentValue.setValue(0);
                ComponentRegistry.get(OnPageListener.class).onPageChanged((BaseActivity) context.owner, model, commentCount);
            }
        }
    }

}
