/*
 * Handles the dialog click by starting the system settings screen for this app's own package.
 */
package permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The deny dialog's positive button: opens this app's page in the system settings. */
public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    private final Context context;

    public OpenAppSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package URI built from the context's package name selects which app's details page
        // opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Lets startActivity work even when context is not an Activity, which has no task of its
        // own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
