/*
 * Saves a camera result as a picked image for the screen that hosts this page. A tap on the button
 * starts the camera app for a result. onActivityResult writes the returned bitmap to a new JPEG
 * under the cache folder. It then wraps the file path in an ImageItem, using the crop mode stored
 * by instance(), appends it to the host's selection and calls backWithImages. The host must be a
 * ChooseImageActivity.
 */
package com.jalroto.jalroto.write.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.write.activity.ChooseImageActivity;
import com.quadaren.jalroto.utils.SingletonToastUtil;
import com.ypx.imagepicker.abs.ChooseImageUIChangedListener;
import com.ypx.imagepicker.bean.ImageCropMode;
import com.ypx.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The "拍照" page of ChooseImageActivity: takes a photo with the camera app, saves it as a JPEG in
 * the cache folder and returns it to the activity as its picked image, in the page's crop mode
 * (full when none is given).
 */
public class TakePhotoFragment extends Fragment {
    private static final String PARAMS_MODEL = "params_model";
    private static final int REQUEST_CAPTURE = 1;

    private ChooseImageUIChangedListener listener;

    /**
     * Keeps the crop mode in the fragment arguments, which Android restores when it re-creates the
     * fragment, so the mode survives and onActivityResult can read it.
     */
    public static TakePhotoFragment instance(int model) {
        TakePhotoFragment fragment = new TakePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAMS_MODEL, model);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setChooseImageUIChangedListener(ChooseImageUIChangedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take_photo, container, false);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity gives null when no app handles the capture intent; without this
            // check startActivityForResult would throw.
            if (intent.resolveActivity(requireContext().getPackageManager()) == null) {
                SingletonToastUtil.showToast("没有可用的相机");
                return;
            }
            startActivityForResult(intent, REQUEST_CAPTURE);
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled capture, or a result with no extras leave the selection
        // untouched.
        if (requestCode != REQUEST_CAPTURE || resultCode != Activity.RESULT_OK || data == null
                || data.getExtras() == null) {
            return;
        }
        // No output file is passed to the camera, so the picture arrives as a Bitmap in the "data"
        // extra.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            return;
        }
        File dir = new File(requireContext().getCacheDir(), "photo");
        // If the folder cannot be made, the FileOutputStream below throws and the failure toast
        // shows.
        dir.mkdirs();
        // The current time in milliseconds names the file, so each capture gets its own file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on success and on failure.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            SingletonToastUtil.showToast("照片保存失败");
            return;
        }
        // -1 stands for "no mode given", whether the arguments or the key are missing; for
        // example, a fragment built without instance() gets CropViewScale_FULL.
        int model = getArguments() == null ? -1 : getArguments().getInt(PARAMS_MODEL, -1);
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        // The crop URL is the file itself, so the image is handed on uncropped.
        item.setCropUrl(file.getAbsolutePath());
        item.setCropMode(model == -1 ? ImageCropMode.CropViewScale_FULL : model);
        // requireActivity() is cast to ChooseImageActivity, so a different host throws
        // ClassCastException here.
        ChooseImageActivity activity = (ChooseImageActivity) requireActivity();
        activity.selectUrls.add(item);
        activity.backWithImages();
    }
}
