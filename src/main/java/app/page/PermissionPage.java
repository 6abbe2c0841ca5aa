package app.page;

import app.core.ViewUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The guide page a PermissionFragment shows while permissions are missing. The fragment calls the
 * final methods; a page supplies the hooks.
 */
public abstract class PermissionPage {
    public abstract View getContentView();

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, ArrayList permissions, String message);

    public abstract void onDestroyView();

    public abstract void onPermissionsChanged(ArrayList permissions, ArrayList pendingPermissions);

    public final View createPermissionView(LayoutInflater inflater, ViewGroup container, ArrayList permissions, String message) {
        return onCreateView(inflater, container, permissions, message);
    }

    public final void updatePermissionView(ArrayList permissions, ArrayList deniedPermissions) {
        onPermissionsChanged(permissions, deniedPermissions);
    }

    public final View getPermissionView() {
        return getContentView();
    }

    /** Everything is granted: the page leaves the screen but keeps its view for a later denial. */
    public final void onPermissionsGranted() {
        ViewUtils.removeFromParent(getContentView());
    }
}
