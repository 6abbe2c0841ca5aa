/*
 * Keeps one SearchResultFragment per page id and filter and shows the one matching the current
 * query in the search_result container. Attach adds a SearchQueryCallback to the fragment's query
 * holder, which leads to showResultFragment. It also observes the selected filter through a
 * UiCallbackDispatcher with code 8, and detach removes the query observer. showResultFragment
 * reuses or creates the fragment for the page id and filter id, reloads it when the query changed,
 * and hides the other cached fragments.
 */
package searchfilter;

import app.core.LoadingUtil;
import app.ui.action.UiCallbackDispatcher;
import app.ui.fragment.BaseFragment;
import app.viewmodel.StringLiveHolder;
import live.LiveValue2;
import com.dream.search.model.SearchFilter;
import com.jalroto.jalroto.R;
import comment2.CommentBasePresenter;
import placement.Id;
import placement.Placement;
import presenter.PresenterScope;
import search.SearchResultFragment;
import app.util.CollectionUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import android.text.TextUtils;
import android.view.View;

import java.util.Collection;
import java.util.HashMap;

public final class SearchResultPresenter extends CommentBasePresenter {
    /**
     * Cache keyed "<page id>_<filter id>"; this class only adds entries, so a hidden fragment
     * keeps its results for when it is shown again.
     */
    public final HashMap resultFragments = new HashMap<>();
    /**
     * Kept in a field so detach can remove the exact instance that attach added.
     */
    public final SearchQueryCallback filterListener = new SearchQueryCallback(this);

    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        SearchFilterState searchFilterState = (SearchFilterState) presenterScope;
        super.attach(view, searchFilterState);
        ((StringLiveHolder) ((BaseFragment) searchFilterState.registry).getComponent(StringLiveHolder.class)).liveData.observers.addPairObserver(this.filterListener);
        searchFilterState.selectedFilter.observers.addObserver(new UiCallbackDispatcher(8, this));
    }

    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void detach() {
        super.detach();
        // The query holder belongs to the host fragment, so this presenter's observer is removed
        // from it explicitly on detach.
        LiveValue2.ObserverSet observerSet = ((StringLiveHolder) ((BaseFragment) ((SearchFilterState) this.context).registry).getComponent(StringLiveHolder.class)).liveData.observers;
        SearchQueryCallback searchQueryCallback = this.filterListener;
        LoadingUtil.checkMainThread();
        observerSet.remove(searchQueryCallback);
    }

    // Shows the result fragment for the current query and filter, hiding the others
    public final void showResultFragment() {
        LiveValue2 liveData = ((StringLiveHolder) ((BaseFragment) ((SearchFilterState) this.context).registry).getComponent(StringLiveHolder.class)).liveData;
        LoadingUtil.checkMainThread();
        String str = (String) liveData.value;
        // A null or empty query returns at once, leaving the current fragments as they are.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        LiveValue2 selectedFilter = ((SearchFilterState) this.context).selectedFilter;
        LoadingUtil.checkMainThread();
        SearchFilter searchFilter = (SearchFilter) selectedFilter.value;
        // The page id comes from the host fragment's Id model and feeds both the placement and the
        // cache key.
        Id id = (Id) CollectionUtils.getModel((BaseFragment) ((SearchFilterState) this.context).registry);
        Placement placement = new Placement(id.value, searchFilter.id, str);
        // Page id 3 with filter id 2 gives key "3_2"; the query is not in the key, so a new query
        // reuses the same fragment.
        String str2 = id.value + "_" + searchFilter.id;
        SearchResultFragment searchResultFragment = (SearchResultFragment) this.resultFragments.get(str2);
        if (searchResultFragment == null) {
            searchResultFragment = new SearchResultFragment();
            CollectionUtils.putModel(searchResultFragment, placement);
            this.resultFragments.put(str2, searchResultFragment);
        } else if (!TextUtils.equals(((Placement) CollectionUtils.getModel(searchResultFragment)).label, placement.label)) {
            CollectionUtils.putModel(searchResultFragment, placement);
            searchResultFragment.reload();
        }
        // The listener is added before the visibility checks, so it is registered even when the
        // method returns early below.
        searchResultFragment.sharedState.successSignal.addListener(new SearchResultCallback(this, searchResultFragment));
        FragmentManager childFragmentManager = ((BaseFragment) ((SearchFilterState) this.context).registry).getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // A fragment that is already added and visible needs no change, so the method returns
        // without committing and the other fragments are not hidden again.
        if (searchResultFragment.isAdded()) {
            if (!searchResultFragment.isHidden()) {
                return;
            } else {
                transaction.show(searchResultFragment);
            }
        } else {
            // A fragment not yet added goes into the search_result container with no tag.
            transaction.add(R.id.search_result, searchResultFragment, null);
        }
        // Every other cached fragment is hidden in the same transaction, so only the chosen one is
        // visible after the commit.
        for (BaseFragment baseFragment : (Collection<BaseFragment>) this.resultFragments.values()) {
            if (baseFragment != searchResultFragment) {
                transaction.hide(baseFragment);
            }
        }
        // commitAllowingStateLoss commits even after the host has saved its state, accepting that
        // this change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
