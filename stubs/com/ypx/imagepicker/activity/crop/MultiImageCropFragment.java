/*
 * Unlike the library's picker page, which lists the device's images itself and crops the chosen
 * one in a view above the grid, this one adds only what the platform's document picker returns,
 * copied unchanged.
 */
package com.ypx.imagepicker.activity.crop;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ypx.imagepicker.abs.ChooseImageUIChangedListener;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageCropMode;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the image picker's picker page (com.ypx.imagepicker, not served by a registry
 * here). A button opens the platform's document picker (ACTION_GET_CONTENT, several images); each
 * chosen image is copied into the cache folder and shown in the grid, up to the maximum count
 * (more gives the presenter's overMaxCountTip); tapping a tile drops it. No cropping: the copied
 * file is the crop result, in the crop mode given by setModel (full when none). goBack hands the
 * selection to the completion listener.
 */
public class MultiImageCropFragment extends Fragment {
    private static final int REQUEST_PICK = 0x1F0;

    private IPickerPresenter presenter;
    private BaseSelectConfig config;
    private OnImagePickCompleteListener completeListener;
    private ChooseImageUIChangedListener uiChangedListener;
    private int model = -1;
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private PickerItemAdapter adapter;

    public static MultiImageCropFragment create(IPickerPresenter presenter, BaseSelectConfig config,
                                                OnImagePickCompleteListener listener) {
        MultiImageCropFragment fragment = new MultiImageCropFragment();
        fragment.presenter = presenter;
        fragment.config = config;
        fragment.completeListener = listener;
        return fragment;
    }

    public void setChooseImageUIChangedListener(ChooseImageUIChangedListener listener) {
        this.uiChangedListener = listener;
    }

    public void setModel(int model) {
        this.model = model;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int background = presenter.getUiConfig(getContext()).getPickerBackgroundColor();
        if (background != 0) {
            root.setBackgroundResource(background);
        }
        Button pick = new Button(inflater.getContext());
        pick.setText("+");
        pick.setOnClickListener(v -> openPicker());
        root.addView(pick, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(config.getColumnCount());
        int tile = getResources().getDisplayMetrics().widthPixels / config.getColumnCount();
        adapter = new PickerItemAdapter(presenter, selected, tile);
        grid.setAdapter(adapter);
        // In the library a tap on a tile selects or previews the image; here, unless the presenter
        // takes the click, the tap removes the image from the selection.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item = selected.get(position);
            if (!presenter.interceptItemClick(getActivity(), item, selected, selected, config, adapter,
                    false, null)) {
                selected.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private void openPicker() {
        if (selected.size() >= config.getMaxCount()) {
            presenter.overMaxCountTip(getContext(), config.getMaxCount());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (selected.size() >= config.getMaxCount()) {
                presenter.overMaxCountTip(getContext(), config.getMaxCount());
                break;
            }
            File file = copyToCache(uri);
            if (file == null) {
                presenter.tip(getContext(), "图片读取失败");
                continue;
            }
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            item.setUri(uri);
            item.setCropUrl(file.getAbsolutePath());
            item.setCropMode(model == -1 ? ImageCropMode.CropViewScale_FULL : model);
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    private File copyToCache(Uri uri) {
        File dir = new File(requireContext().getCacheDir(), "picker");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + selected.size() + ".jpg");
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Finishes the pick: the presenter may take it over, else the listener gets the selection.
     */
    public void goBack() {
        if (presenter.interceptPickerCompleteClick(getActivity(), selected, config)) {
            return;
        }
        completeListener.onImagePickComplete(new ArrayList<>(selected));
    }
}
