/*
 * The publish screen uses the fragment_publish layout, and a PublishController supplies its
 * compose state, binders and shared draft.
 */
package publish;

import presenter.ComponentFactory;

import app.publish2.ComposeState;

import com.jalroto.jalroto.R;

import permission.PermissionFragment;

/**
 * 发布动态页面Fragment
 */
public class PublishFragment extends PermissionFragment<ComposeState, Void> {
    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_publish;
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        return new PublishController();
    }
}
