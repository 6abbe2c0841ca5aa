/*
 * Unlike the library's presenter interface, which extends Serializable so a presenter can be
 * passed along in an Intent, this one does not.
 */
package com.ypx.imagepicker.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.views.PickerUiConfig;

import java.util.ArrayList;

/**
 * Stand-in for the image picker's presenter: the app's hooks for showing images, tips, progress,
 * and for taking over clicks (true) or leaving them to the picker (false).
 */
public interface IPickerPresenter {
    void displayImage(View view, ImageItem imageItem, int maxWidth, boolean loadRawData);

    PickerUiConfig getUiConfig(Context context);

    void tip(Context context, String tip);

    void overMaxCountTip(Context context, int maxCount);

    DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum senceType);

    boolean interceptCameraClick(Activity activity, ICameraExecutor executor);

    boolean interceptItemClick(Activity activity, ImageItem imageItem, ArrayList<ImageItem> selImageList,
                               ArrayList<ImageItem> adapterList, BaseSelectConfig selectConfig,
                               PickerItemAdapter adapter, boolean isAdd, IReloadExecutor reloadExecutor);

    boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> imageList);

    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> imageList,
                                         BaseSelectConfig selectConfig);
}
