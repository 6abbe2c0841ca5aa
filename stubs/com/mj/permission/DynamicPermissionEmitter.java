package com.mj.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a small dynamic-permission library (not served here). emitterPermission asks the
 * platform for the permissions when one of them is not granted yet, through a headless fragment,
 * and then hands the callback one DynamicPermissionEntity per permission, keyed by its name.
 */
public class DynamicPermissionEmitter {
    public interface ApplyPermissionsCallback {
        void applyPermissionResult(Map<String, DynamicPermissionEntity> permissionEntityMap);
    }

    private static final String TAG = "com.mj.permission.DynamicPermissionEmitter";

    private final FragmentActivity activity;

    public DynamicPermissionEmitter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void emitterPermission(ApplyPermissionsCallback callback, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionFragment fragment = new PermissionFragment();
                fragment.callback = callback;
                fragment.permissions = permissions;
                activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
                fragment.requestPermissions(permissions, 1);
                return;
            }
        }
        report(activity, callback, permissions);
    }

    static void report(FragmentActivity activity, ApplyPermissionsCallback callback, String[] permissions) {
        Map<String, DynamicPermissionEntity> result = new LinkedHashMap<>();
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            result.put(permission, new DynamicPermissionEntity(granted,
                    !granted && activity.shouldShowRequestPermissionRationale(permission)));
        }
        callback.applyPermissionResult(result);
    }

    /** Receives the platform's answer, reports it and removes itself. */
    public static class PermissionFragment extends Fragment {
        ApplyPermissionsCallback callback;
        String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (callback != null) {
                report(requireActivity(), callback, this.permissions);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
