package textwatch;

import android.app.Activity;
import android.os.Bundle;

/**
 * Empty bodies for the activity lifecycle callbacks that a subclass implementing
 * Application.ActivityLifecycleCallbacks does not override.
 */
public class BaseLifecycleCallbacks {
    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
