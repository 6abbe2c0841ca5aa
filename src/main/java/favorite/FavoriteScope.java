package favorite;

import app.dalsania.list.BaseListAdapter;
import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

/**
 * The scope of a favourites list: its adapter, which HomeUiListener (kind 5) keeps in step with
 * the favourite state of each dream.
 */
public class FavoriteScope extends PresenterScope {
    public BaseListAdapter adapter;

    public FavoriteScope(BaseFragment fragment) {
        super(fragment);
    }
}
