/*
 * Opens comment pages: builds CommentFragment and WriteCommentFragment instances with their
 * arguments packed into draft objects, then either adds a fragment over the activity's content
 * view or wraps one in a bottom sheet. getKey returns OnPageListener.class, the key this object is
 * looked up by.
 */
package launcher;

import androidx.fragment.app.FragmentManager;

import app.base2.BaseActivity;

import app.bottomsheet.ContentBottomSheetFragment;

import app.dream.model.DreamInfo;

import app.dalsania.model.MediaDraft;
import app.dalsania.model.PublishDraft;

import app.listener.OnPageListener;

import app.ui.fragment.BaseFragment;

import app.viewmodel.ScreenStateHolder;

import app.util.CollectionUtils;

import comment.CommentFragment;
import comment.WriteCommentFragment;

import video.VideoModel;

public final class FragmentLauncher implements OnPageListener {

    @Override
    public final CommentFragment createPageView(DreamInfo dreamInfo, int i, boolean scroll) {
        CommentFragment fragment = new CommentFragment();
        PublishDraft draft = new PublishDraft();
        draft.image = dreamInfo;
        draft.width = i;
        // The scroll flag travels in height as 1 or 0, and the int i in width, so readers of the
        // draft must decode them the same way.
        draft.height = scroll ? 1 : 0;
        CollectionUtils.putArgs(fragment, draft);
        return fragment;
    }

    @Override
    public final void onPageSelected(BaseActivity activity, ScreenStateHolder screenState, int videoId, String videoUrl) {
        BaseFragment fragment = new WriteCommentFragment();
        MediaDraft args = new MediaDraft();
        VideoModel model = new VideoModel();
        model.id = videoId;
        model.userName = videoUrl;
        args.video = model;
        CollectionUtils.putArgs(fragment, args);
        // Registered before the transaction commits, so the fragment can fetch the screen state by
        // ScreenStateHolder.class once it is created.
        fragment.presenterContext.register(ScreenStateHolder.class, screenState);
        FragmentManager manager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // Added over android.R.id.content with no tag, so it stacks over the current screen
        // instead of replacing it.
        transaction.add(android.R.id.content, fragment, null);
        transaction.commit();

    }

    @Override
    public final void onPageChanged(BaseActivity activity, DreamInfo image, int width) {
        ContentBottomSheetFragment fragment = new ContentBottomSheetFragment();
        // scroll is passed as true here, so the sheet's comment page gets a height of 1.
        fragment.content = createPageView(image, width, true);
        fragment.show(activity);
    }

    @Override
    public final Class getKey() {
        return OnPageListener.class;
    }


}
