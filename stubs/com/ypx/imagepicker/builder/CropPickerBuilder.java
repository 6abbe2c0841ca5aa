package com.ypx.imagepicker.builder;

import com.ypx.imagepicker.activity.crop.MultiImageCropFragment;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * Stand-in for the image picker library's builder: collects the maximum count and the column
 * count, and makes the picker page.
 */
public class CropPickerBuilder {
    private final IPickerPresenter presenter;
    private final BaseSelectConfig config = new BaseSelectConfig();

    public CropPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public CropPickerBuilder setMaxCount(int maxCount) {
        config.setMaxCount(maxCount);
        return this;
    }

    public CropPickerBuilder setColumnCount(int columnCount) {
        config.setColumnCount(columnCount);
        return this;
    }

    public MultiImageCropFragment pickWithFragment(OnImagePickCompleteListener listener) {
        return MultiImageCropFragment.create(presenter, config, listener);
    }
}
