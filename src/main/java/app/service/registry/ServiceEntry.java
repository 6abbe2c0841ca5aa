/*
 * StyleProvider keyed by its own interface; each getStyle call returns a new SearchMaskFragment.
 */
package app.service.registry;

import app.listener.StyleProvider;

import search.SearchMaskFragment;

public final class ServiceEntry implements StyleProvider {
    @Override
    public final SearchMaskFragment getStyle() {
        return new SearchMaskFragment();
    }

    @Override
    public final Class getKey() {
        return StyleProvider.class;
    }
}
