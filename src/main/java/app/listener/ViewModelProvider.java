/*
 * Keyed provider that returns a HomeFragment.
 */
package app.listener;

import app.home3.HomeFragment;

public interface ViewModelProvider extends Keyed {
    HomeFragment getViewModel();
}
