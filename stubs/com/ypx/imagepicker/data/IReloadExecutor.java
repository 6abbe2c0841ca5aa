package com.ypx.imagepicker.data;

/**
 * Stand-in for the image picker's reload executor, handed to IPickerPresenter.interceptItemClick.
 */
public interface IReloadExecutor {
}
