package dispatch;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * Permission result callback; kind picks the action. Kind 1 (PermissionHelper.requestPermissions)
 * runs target once every requested permission was granted.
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
        for (Boolean granted : result.values()) {
            if (!Boolean.TRUE.equals(granted)) {
                return;
            }
        }
        ((Runnable) target).run();
    }
}
