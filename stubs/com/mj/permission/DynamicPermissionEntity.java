package com.mj.permission;

/** Stand-in for the dynamic-permission library's result for one permission (see DynamicPermissionEmitter). */
public class DynamicPermissionEntity {
    private final boolean granted;
    private final boolean shouldShowRationale;

    public DynamicPermissionEntity(boolean granted, boolean shouldShowRationale) {
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean shouldShowRequestPermissionRationable() {
        return shouldShowRationale;
    }
}
