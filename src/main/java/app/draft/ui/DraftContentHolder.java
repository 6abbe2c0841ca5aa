/*
 * Binds one view of a draft row, chosen by kind: either an ImageView that loads the record's first
 * local image file, or a TextView that shows the formatted modification time. bindModel casts the
 * model to CacheRecord and hands it to bindRecord, which switches on kind again to pick the view
 * type and the data.
 */
package app.draft.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CollectionUtils;
import app.core.DateUtils;
import app.cache.CacheRecord;
import app.dalsania.list.PresenterListAdapter;

import com.bumptech.glide.Glide;

import java.io.File;

public final class DraftContentHolder extends PresenterListAdapter {
    public final int kind;

    // Kind 0 binds the first image, any other kind the modification time
    public DraftContentHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void bindModel(Object _model) {
        switch (kind) {
            case 0:
                bindRecord((CacheRecord) _model);
                return;
            default:
                bindRecord((CacheRecord) _model);
                return;
        }
    }

    public final void bindRecord(CacheRecord model) {
        switch (kind) {
            case 0: {
                super.bindModel(model);
                // For kind 0, rootView must be an ImageView, or this cast fails.
                ImageView imageView = (ImageView) rootView;
                if(CollectionUtils.isEmpty(model.images)){
                    // With no images the view is set to GONE, so it takes no space and a recycled
                    // row does not show another draft's picture.
                    imageView.setVisibility(View.GONE);
                }else{
                    imageView.setVisibility(View.VISIBLE);
                    // Only the first image is loaded, from its path as a local file; a draft with
                    // three images shows images.get(0).
                    Glide.with(imageView).load(new File(model.images.get(0).path)).into(imageView);
                }
                return;
            }
            default:
                super.bindModel(model);
                // For any other kind, rootView must be a TextView.
                TextView textView = (TextView) rootView;
                textView.setText(DateUtils.format(model.lastModifyTime));
                return;
        }
    }
}
