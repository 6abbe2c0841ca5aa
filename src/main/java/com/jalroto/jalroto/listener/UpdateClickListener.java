/*
 * Callback for an update prompt, with separate methods for confirming and cancelling, each given
 * the tapped view.
 */
package com.jalroto.jalroto.listener;

import android.view.View;

public interface UpdateClickListener {
    void updateClick(View view);

    void updateCancelClick(View view);
}
