/*
 * Unlike the library's adapter, a RecyclerView adapter that also marks selections, this
 * BaseAdapter only draws each picked image as a square tile.
 */
package com.ypx.imagepicker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.List;

/**
 * Stand-in for the image picker's grid adapter: one square tile a picked image, drawn by the
 * presenter.
 */
public class PickerItemAdapter extends BaseAdapter {
    private final IPickerPresenter presenter;
    private final List<ImageItem> items;
    private final int tileSize;

    public PickerItemAdapter(IPickerPresenter presenter, List<ImageItem> items, int tileSize) {
        this.presenter = presenter;
        this.items = items;
        this.tileSize = tileSize;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        view.setLayoutParams(new AbsListView.LayoutParams(tileSize, tileSize));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        presenter.displayImage(view, getItem(position), tileSize, false);
        return view;
    }
}
