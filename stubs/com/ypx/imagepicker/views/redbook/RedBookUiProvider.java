package com.ypx.imagepicker.views.redbook;

import com.ypx.imagepicker.views.PickerUiProvider;

/**
 * Stand-in for the image picker's "red book" UI style.
 */
public class RedBookUiProvider extends PickerUiProvider {
}
