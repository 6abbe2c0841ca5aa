package com.ypx.imagepicker.abs;

/**
 * Stand-in for the image picker's UI listener: tells the host whether its bottom tab bar should
 * show (status) for the page at position.
 */
public interface ChooseImageUIChangedListener {
    void onUIChanged(boolean status, int position);
}
