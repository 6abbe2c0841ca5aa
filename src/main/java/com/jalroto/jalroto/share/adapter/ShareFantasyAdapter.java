/*
 * Lists a FantasyEntity's photos plus a single text footer, and picks a square or 3:4 layout for
 * each photo from its ratio string. setFantasyEntity stores the entity and fills the base list,
 * and getFooterCount adds the footer only after that. Each view type maps to a layout in
 * onLayoutInflater and to a holder in onCreateHolder. The holders' bind methods load the image or,
 * for the footer, the masked content text.
 */
package com.jalroto.jalroto.share.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.util.mask.MaskUtil;
import com.jalroto.jalroto.word.resopnse.FantasyEntity;
import com.jalroto.jalroto.word.resopnse.FantasyEntity.ImageEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quadaren.jalroto.base.BaseCommonAdapter;

public class ShareFantasyAdapter extends BaseCommonAdapter<ImageEntity> {
    /**
     * View type codes; onLayoutInflater and onCreateHolder must map each one to matching layouts
     * and holders.
     */
    private static final int OPT_TYPE_FOOTER  = 0x100;
    private static final int OPT_TYPE_1_1     = 0x101;
    private static final int OPT_TYPE_3_4     = 0x102;
    private              FantasyEntity fantasyEntity;
    /**
     * Passed to MaskUtil for the footer text and fixed at construction.
     */
    private              boolean isSecurity;

    public ShareFantasyAdapter(Context context, boolean isSecurity) {
        super(context);
        this.isSecurity = isSecurity;
    }

    /**
     * A null entity is ignored, and the list keeps what it showed before.
     */
    public void setFantasyEntity(FantasyEntity fantasyEntity){
        if (null == fantasyEntity) return;
        this.fantasyEntity = fantasyEntity;
        // With no photos, the image list is cleared and refreshed so that only the footer appears;
        // otherwise the image list is replaced.
        if (fantasyEntity.getPhoto_list() == null || fantasyEntity.getPhoto_list().isEmpty()) { mDatas.clear(); notifyDataSetChanged(); }
        else replaceAll(fantasyEntity.getPhoto_list());
    }

    @Override
    public int getFooterCount() {
        // Zero until setFantasyEntity stores an entity, so the footer holder never binds while
        // fantasyEntity is null.
        return null == fantasyEntity ? 0: 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so mDatas.get is only reached for photo positions. Only
        // the exact string "1:1" gives the square type; any other ratio, including null, gets 3:4.
        // For example, ratios "1:1" and "3:4" give 0x101 and 0x102 for the two photos, and the
        // footer gets 0x100.
        if (isPositionAtFooter(position)) return OPT_TYPE_FOOTER;
        if ("1:1".equals(mDatas.get(position).getRatio())) return OPT_TYPE_1_1;
        return OPT_TYPE_3_4;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View itemView) {
        if (viewType == OPT_TYPE_FOOTER) return new FooterViewHolder(itemView);
        if (viewType == OPT_TYPE_1_1) return new ItemViewHolder(itemView);
        // Any type that is neither footer nor 1:1 falls through to the rectangle holder, matching
        // the 3:4 layout chosen in onLayoutInflater.
        return new RectangleItemViewHolder(itemView);
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        if (viewType == OPT_TYPE_FOOTER) return R.layout.share_fantasy_footer;
        if (viewType == OPT_TYPE_1_1) return R.layout.share_fantasy_image;
        return R.layout.share_fantasy_image_3_4;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder implements IViewHolder<ImageEntity>{
        @BindView(R.id.tvShareContent)
        TextView tvShareContent;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindImg(int position, ImageEntity data) {

        }

        @Override
        public void bindData(int position, ImageEntity data) {
            // Ignores position and data and reads the entity's content, which getFooterCount
            // guarantees is set whenever the footer exists.
            MaskUtil.getInstance().showContent(tvShareContent,  fantasyEntity.getContent(),isSecurity);
        }

        @Override
        public void bindEvent(int position, ImageEntity data) {

        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements IViewHolder<ImageEntity>{
        @BindView(R.id.simpleDrawableView)
        SimpleDraweeView simpleDraweeView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindImg(int position, ImageEntity data) {
            // Loads the photo's URL string into the drawee; this holder's bindData and bindEvent
            // do nothing.
            simpleDraweeView.setImageURI(data.getUrl());
        }

        @Override
        public void bindData(int position, ImageEntity data) {

        }

        @Override
        public void bindEvent(int position, ImageEntity data) {

        }
    }

    class RectangleItemViewHolder extends RecyclerView.ViewHolder implements IViewHolder<ImageEntity>{
        @BindView(R.id.simpleDrawableView)
        SimpleDraweeView simpleDraweeView;

        public RectangleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindImg(int position, ImageEntity data) {
            // Loads the image the same way as the square holder; only the inflated layout differs.
            simpleDraweeView.setImageURI(data.getUrl());
        }

        @Override
        public void bindData(int position, ImageEntity data) {

        }

        @Override
        public void bindEvent(int position, ImageEntity data) {

        }
    }
}
