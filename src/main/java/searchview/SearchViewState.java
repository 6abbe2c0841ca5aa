/*
 * Creating an instance builds three LinkedHashSet objects but stores none, so the object holds no
 * state.
 */
package searchview;

import java.util.LinkedHashSet;

public final class SearchViewState {

    public SearchViewState() {
        new LinkedHashSet();
        new LinkedHashSet();
        new LinkedHashSet();
    }
}
