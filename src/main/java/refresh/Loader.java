package refresh;

import request.PermissionRequester;

/**
 * RefreshPresenter calls execute on every refresh and subscribes to the returned request.
 */
public interface Loader<T> {
    PermissionRequester<T> execute();
}
