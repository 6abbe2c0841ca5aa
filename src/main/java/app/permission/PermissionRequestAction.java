package app.permission;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * Turns each item of the stream into one permission request, emitting whether all permissions
 * were granted.
 */
public final class PermissionRequestAction implements ObservableTransformer<Object, Boolean> {
    public final PermissionHelper helper;
    public final String[] permissions;

    public PermissionRequestAction(PermissionHelper helper, String[] permissions) {
        this.helper = helper;
        this.permissions = permissions;
    }

    @Override
    public final ObservableSource<Boolean> apply(Observable<Object> upstream) {
        return upstream.flatMap(item -> helper.request(permissions));
    }
}
