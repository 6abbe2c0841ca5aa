/*
 * Banner adapter that fills each slide's image view with a remote picture loaded by Glide from an
 * ImageEntity URL.
 */
package com.jalroto.jalroto.word.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalroto.jalroto.word.resopnse.FantasyEntity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class FantasyBannerAdapter extends BannerImageAdapter<FantasyEntity.ImageEntity> {
    /**
     * Context handed to Glide.with, which binds image requests to its lifecycle.
     */
    private Context mContext;

    public FantasyBannerAdapter(List<FantasyEntity.ImageEntity> list,Context context) {
        super(list);
        mContext = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, FantasyEntity.ImageEntity data, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // RESOURCE caching keeps only the decoded, center-cropped result on disk, so revisited
            // slides skip the transform; Glide's centerCrop sizes the bitmap itself.
            Glide.with(mContext)
                    .load(data.getUrl())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .centerCrop())
                    .into(holder.imageView);

    }
}
