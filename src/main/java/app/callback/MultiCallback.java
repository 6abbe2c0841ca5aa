package app.callback;

import app.base2.BaseActivity;
import app.context.AppContext;
import app.listener.ComponentRegistry;
import app.listener.HomeCallback;
import app.publish2.ComposeState;
import app.publish2.PostButtonBinder;
import app.ui.fragment.BaseFragment;
import app.util.CollectionUtils;

import lf.ThrowingConsumer;

import presenter.PresenterGroup;
import publish.PublishDraftWrapper;

/**
 * Result callback chosen by kind. Kind 8 (a PostButtonBinder): the post was published; the app
 * hears it (the published text: the draft is then not saved back, home counts it for the rating
 * prompt and reloads), a draft reopened from the drafts list leaves them, and the compose screen
 * closes.
 */
public final class MultiCallback implements ThrowingConsumer {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 8:
            default:
                PresenterGroup binder = (PostButtonBinder) target;
                AppContext.instance.publishResult.setValue((String) ((ComposeState) binder.host).draft.text.value);
                PublishDraftWrapper wrapper = (PublishDraftWrapper) CollectionUtils.getArgument((BaseFragment) ((ComposeState) binder.host).fragment);
                if (wrapper != null && wrapper.cacheRecord != null) {
                    ComponentRegistry.get(HomeCallback.class).onHomeTitle(wrapper.cacheRecord.recordId);
                }
                ((BaseActivity) ((ComposeState) binder.host).activity).finish();
                break;
        }
    }
}
