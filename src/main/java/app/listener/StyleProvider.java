/*
 * Keyed provider that returns a SearchMaskFragment.
 */
package app.listener;

import search.SearchMaskFragment;

public interface StyleProvider extends Keyed {
    SearchMaskFragment getStyle();
}
