/*
 * Adapts the image picker library to this app. It loads thumbnails with Glide and builds the
 * picker's look: theme color, hidden status bar, white backgrounds and the RedBook-style UI
 * provider. It shows messages through the app's singleton toast and through progress dialogs. The
 * four intercept methods return false and read none of their arguments, so this presenter adds no
 * handling of its own for camera clicks, item clicks, cancel or completion.
 */
package com.jalroto.jalroto.write.imagepicker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.jalroto.jalroto.R;
import com.quadaren.jalroto.utils.SingletonToastUtil;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.PickerUiConfig;
import com.ypx.imagepicker.views.redbook.RedBookUiProvider;

import java.util.ArrayList;

public class FantasyPresenter implements IPickerPresenter {
    @Override
    public void displayImage(View view, ImageItem imageItem, int maxWidth,
                             boolean loadRawData) {
        // Uses the item's content URI when it has one and falls back to its file path when the URI
        // is null; Glide accepts either as the load model.
        Object uri = imageItem.getUri() != null ? imageItem.getUri() : imageItem.path;
        // The view is cast to ImageView, so callers must pass one. When loadRawData is true the
        // decode format is RGB_565, and when it is false the format is ARGB_8888.
        Glide.with(view.getContext())
                .load(uri)
                .apply(
                        new RequestOptions()
                                .format(loadRawData ?
                                        DecodeFormat.PREFER_RGB_565 :
                                        DecodeFormat.PREFER_ARGB_8888))
                .into((ImageView) view);
    }

    @NonNull
    @Override
    public PickerUiConfig getUiConfig(@Nullable Context context) {
        // Nothing here reads the context, so a null context still yields a complete config. The
        // color values passed to the setters are color resource ids.
        PickerUiConfig config = new PickerUiConfig();
        /*
         * 主题色
         * Theme color
         */
        config.setThemeColor(R.color.EF_6B5ACD);
        /*
         * 状态栏是否显示
         * show statusBar
         */
        config.setShowStatusBar(false);
        /*
         * 状态栏背景色
         * StatusBar Background
         */
        config.setStatusBarColor(R.color.white);
        /*
         * 选择器背景色
         * Selector Background
         */
        config.setPickerBackgroundColor(R.color.white);
        /*
         * 设置图片选择器风格UI效果
         */
        config.setPickerUiProvider(new RedBookUiProvider());
        return config;
    }

    @Override
    public void tip(@Nullable Context context, String tip) {
        // A null context drops the message instead of showing a toast.
        if (context == null)
            return;
        SingletonToastUtil.showToast(tip);
    }

    @Override
    public void overMaxCountTip(@Nullable Context context, int maxCount) {
        // Unlike tip, this shows the toast without checking the context. The text means "select at
        // most N images", so a maxCount of 9 gives 最多选择9张图片.
        SingletonToastUtil.showToast("最多选择" + maxCount + "张图片");
    }

    @Override
    public DialogInterface showProgressDialog(@Nullable Activity activity,
                                              ProgressSceneEnum senceType) {
        // The crop scene shows 正在剪裁... ("cropping") and every other scene shows 正在加载...
        // ("loading"). The dialog is returned so the caller can dismiss it later.
        return ProgressDialog.show(activity,
                null,
                senceType == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public boolean interceptCameraClick(@Nullable Activity activity,
                                        ICameraExecutor executor) {
        return false;
    }

    @Override
    public boolean interceptItemClick(@Nullable Activity activity,
                                      ImageItem imageItem,
                                      ArrayList<ImageItem> selImageList,
                                      ArrayList<ImageItem> adapterList,
                                      BaseSelectConfig selectConfig,
                                      PickerItemAdapter adapter,
                                      boolean isAdd,
                                      @Nullable IReloadExecutor reloadExecutor) {
        return false;
    }

    @Override
    public boolean interceptPickerCancel(@Nullable Activity activity,
                                         ArrayList<ImageItem> imageList) {
        return false;
    }

    @Override
    public boolean interceptPickerCompleteClick(@Nullable Activity activity,
                                                ArrayList<ImageItem> imageList,
                                                BaseSelectConfig selectConfig) {
        return false;
    }
}
