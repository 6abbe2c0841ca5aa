/*
 * Wraps a click listener so that taps coming too fast are dropped.
 */
package com.quadaren.jalroto.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Binds a click listener that ignores a second click within half a second.
 */
public class PreventShakeClickUtil {

    private static final long INTERVAL = 500;

    public static void bindClick(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // Each bindClick call gets its own listener, so every view keeps its own last time.
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Only taps that pass update last. For example, taps at 1000, 1300 and 1600 ms:
                // the first and the third pass, because 1600 − 1000 = 600 ≥ 500.
                if (last == 0 || now - last >= INTERVAL) {
                    last = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
