/*
 * Provider registered under the ViewModelProvider key. It returns a new HomeFragment on every
 * getViewModel call.
 */
package service;

import app.home3.HomeFragment;
import app.listener.ViewModelProvider;

public final class ServiceProvider implements ViewModelProvider {
    @Override
    public final Class getKey() {
        return ViewModelProvider.class;
    }

    @Override
    public final HomeFragment getViewModel() {
        return new HomeFragment();
    }
}
