/*
 * Recommendation screen built on PermissionFragment. It supplies the fragment_recommend layout and
 * a RecommendFactory. The factory's createGroup gives the base class a CommentBasePresenter group,
 * and its createScope gives a PresenterScope bound to the fragment passed in.
 */
package passcode;

import presenter.ComponentFactory;
import com.jalroto.jalroto.R;

import comment2.CommentBasePresenter;
import app.ui.fragment.BaseFragment;
import permission.PermissionFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;

public class RecommendFragment extends PermissionFragment<PresenterScope, Void> {

    @Override
    public final ComponentFactory<PresenterScope, Void> createComponentFactory() {
        return new RecommendFactory();
    }

    @Override
    public final int getContentViewLayoutId() {
        return R.layout.fragment_recommend;
    }

    public static final class RecommendFactory extends ComponentFactory<PresenterScope, Void> {

        public RecommendFactory() {
            super(3);
        }

        @Override
        public final PresenterGroup<PresenterScope, Void> createGroup() {
            return new CommentBasePresenter(4);
        }

        @Override
        public final PresenterScope createScope(BaseFragment<PresenterScope, Void> fragment) {
            // Builds a new scope on each call, holding the fragment the base class passes in.
            return new PresenterScope(fragment);
        }
    }
}
