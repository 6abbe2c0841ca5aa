package dispatch;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import app.core.AppState;

import java.util.Map;

/**
 * Permission result callback; kind picks the action. Kind 1 (PermissionHelper.requestPermissions)
 * runs target once every requested permission was granted, and records each refused one.
 */
public final class IndexedCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        boolean allGranted = !result.isEmpty();
        for (Map.Entry<String, Boolean> granted : result.entrySet()) {
            if (!Boolean.TRUE.equals(granted.getValue())) {
                // The refusal is kept: asked again while it stands for good, PermissionHelper offers the app settings.
                AppState.application.getSharedPreferences("permissions", Context.MODE_PRIVATE).edit().putBoolean(granted.getKey(), true).apply();
                allGranted = false;
            }
        }
        if (allGranted) {
            ((Runnable) target).run();
        }
    }
}
