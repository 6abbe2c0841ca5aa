package com.ypx.imagepicker.views;

/**
 * Stand-in for the image picker's UI style base class.
 */
public class PickerUiProvider {
}
