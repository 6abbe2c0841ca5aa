/*
 * Keyed provider that prepares with a Context, then builds an Intent from one.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;

public interface IntentProvider extends Keyed {

    void onPrepare(Context context);

    Intent createIntent(Context context);
}
