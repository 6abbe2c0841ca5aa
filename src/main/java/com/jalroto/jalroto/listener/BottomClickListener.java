/*
 * Callback for a row of three buttons, with one method per button, each given the tapped view.
 */
package com.jalroto.jalroto.listener;

import android.view.View;

public interface BottomClickListener {
    void setFirstBtnClick(View view);
    void setSecondBtnClick(View view);
    void setThirdBtnClick(View view);
}
