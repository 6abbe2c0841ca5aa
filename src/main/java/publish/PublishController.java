/*
 * Builds the publish screen's presenter scope. It creates a ComposeState whose draft is filled
 * from a PublishDraftWrapper fragment argument, uses a ComposeBinders group, and registers the
 * draft under PublishViewModel.class. When the wrapper holds both, the cache record is used ahead
 * of the dream post.
 */
package publish;

import presenter.ComponentFactory;

import app.model2.DreamPost;
import app.model2.Post;
import app.publish2.ComposeBinders;
import app.publish2.ComposeState;

import com.dream.feature.model.publish.PublishType;
import com.dream.publish.model.ImageSource;

import app.cache.CacheRecord;

import presenter.PresenterGroup;
import presenter.PresenterScope;

import publish2.PublishViewModel;

import app.ui.fragment.BaseFragment;

import publish.PublishDraftWrapper;

import app.util.CollectionUtils;

public final class PublishController extends ComponentFactory {
    public PublishController() {
        super(3);
    }

    /**
     * Text, publish type and topic are always copied. Images are copied only when the list is
     * non-empty, and image source only when it is not -1; otherwise the draft keeps its defaults.
     */
    public static void bindPublish(ComposeState composeState, Post post) {
        composeState.draft.text.set(post.text);
        if (!CollectionUtils.isEmpty(post.images)) {
            composeState.draft.images.set(post.images);
        }
        composeState.draft.publishType.set(PublishType.valueOf(post.publishType));
        composeState.draft.selectedTopic.set(post.audio);
        if (post.imageSource != -1) {
            composeState.draft.imageSource.set(ImageSource.valueOf(post.imageSource));
        }
    }

    @Override
    public final PresenterGroup<ComposeState, Void> createGroup() {
        return new ComposeBinders();
    }

    @Override
    public final PresenterScope createScope(BaseFragment baseFragment) {
        ComposeState composeState = new ComposeState(baseFragment);
        // With no wrapper argument, the scope is returned with an empty draft.
        PublishDraftWrapper publishDraftWrapper = (PublishDraftWrapper) CollectionUtils.getArgument(baseFragment);
        if (publishDraftWrapper != null) {
            CacheRecord cacheRecord = publishDraftWrapper.cacheRecord;
            if (cacheRecord != null) {
                bindPublish(composeState, cacheRecord);
            } else {
                DreamPost dreamPost = publishDraftWrapper.dreamPost;
                if (dreamPost != null) {
                    bindPublish(composeState, dreamPost);
                    try {
                        composeState.draft.count.set(publishDraftWrapper.dreamPost.dream.count);
                    } catch (Exception e) {
                        // 数据不完整时忽略
                    }
                }
            }
        }
        return composeState;
    }

    @Override
    public final void shareScope(PresenterScope presenterScope, PresenterScope composeScope) {
        // Presenters that look up PublishViewModel.class in this scope get this compose state's
        // draft.
        presenterScope.register(PublishViewModel.class, ((ComposeState) composeScope).draft);
    }
}
