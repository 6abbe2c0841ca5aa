/*
 * Asks a BaseActivity for runtime permissions, unless one of them counts as permanently refused.
 * In that case it shows a dialog that leads to the app settings instead. A permission counts as
 * permanently refused when it is flagged in the "permissions" shared preferences, is still denied,
 * and the system would show no rationale.
 */
package permission;

import androidx.core.app.ActivityCompat;
import app.base2.BaseActivity;
import app.core.AppState;
import app.core.ResourceUtils;
import androidx.core.content.ContextCompat;
import dispatch.IndexedCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dream.architecture.permission.PermissionUsage;
import com.jalroto.jalroto.R;

import java.util.List;

public final class PermissionHelper {
    public static void requestPermissions(BaseActivity activity, String[] permissions, Runnable onGranted) {
        boolean showDeniedDialog = false;
        for (String it : permissions) {
            // One permanently refused permission is enough to show the dialog. The request is then
            // skipped for all of them.
            if (isPermissionPermanentlyDenied(activity, it)) {
                showDeniedDialog = true;
                break;
            }
        }
        if (showDeniedDialog) {
            showPermissionDeniedDialog(activity, permissions);
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            intent = new Intent();
            activity.setIntent(intent);
        }
        // The flag is put on the activity's intent before launching. A new intent is created and
        // set first if the activity has none.
        intent.putExtra("show_permission_alert", true);
        // The callback is stored on the activity before launch so the result handler can find
        // onGranted.
        activity.permissionCallback = new IndexedCallback(1, onGranted);
        activity.permissionLauncher.launch(permissions);
    }

    /**
     * True only when the "permissions" preferences hold true for this permission, it is still
     * denied, and no rationale should be shown. IndexedCallback writes that flag on a refusal.
     */
    public static boolean isPermissionPermanentlyDenied(Activity activity, String permission) {
        // The flag defaults to false, so a permission never refused is never treated as permanent.
        if (AppState.application.getSharedPreferences("permissions", Context.MODE_PRIVATE).getBoolean(permission, false)) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                // A denied permission whose rationale the system would not show counts as
                // permanently refused.
                return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        return false;
    }

    public static void showPermissionDeniedDialog(Context context, String... permissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        List<PermissionUsage> usages = PermissionUsage.of(permissions);
        String format = ResourceUtils.getString(R.string.permission_deny_tip);
        StringBuilder names = new StringBuilder();
        // Usage names are joined with ", ". For example, usages named A and B give "A, B" for the
        // format string.
        for (int i = 0; i < usages.size(); i++) {
            if (i > 0) {
                names.append(", ");
            }
            names.append(usages.get(i).name);
        }
        // The positive button goes to OpenAppSettingsListener. The negative button has a null
        // listener, so it only dismisses the dialog.
        builder.setMessage(String.format(format, names))
                .setPositiveButton(R.string.permission_to_app_setting, new OpenAppSettingsListener(context))
                .setNegativeButton(R.string.cancel_0, null)
                .show();
    }
}
