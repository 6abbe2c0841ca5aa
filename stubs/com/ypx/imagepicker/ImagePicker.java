package com.ypx.imagepicker;

import com.ypx.imagepicker.builder.CropPickerBuilder;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * Stand-in for the image picker library's entry point (com.ypx.imagepicker, not served by a
 * registry here): withCrop starts a builder for the picker page, which picks images through the
 * platform's document picker.
 */
public class ImagePicker {
    public static CropPickerBuilder withCrop(IPickerPresenter presenter) {
        return new CropPickerBuilder(presenter);
    }
}
