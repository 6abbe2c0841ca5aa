/*
 * Ties a registration to the search bar's window attachment: attaching registers the bar's m0 and
 * n0 pair with ListenerRegistry, and detaching unregisters the same pair.
 */
package searchview;

import android.view.View;

import com.google.android.material.search.SearchBar;

import listener.ListenerRegistry;

public final class SearchBarAttachListener implements View.OnAttachStateChangeListener {


    public final SearchBar searchBar;

    public SearchBarAttachListener(SearchBar searchbar) {
        this.searchBar = searchbar;
    }
    @Override
    public final void onViewAttachedToWindow(View view) {
        ListenerRegistry.register(searchBar.m0, searchBar.n0);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        ListenerRegistry.unregister(searchBar.m0, searchBar.n0);
    }
}
