package com.ypx.imagepicker.data;

/**
 * Stand-in for the image picker's camera executor, handed to IPickerPresenter.interceptCameraClick.
 */
public interface ICameraExecutor {
}
