/*
 * Shows a list of FantasyEntity items in a RecyclerView, with one of three layouts per item chosen
 * from the ratio of its first photo. getItemViewType decides the type, and onLayoutInflater and
 * onCreateHolder turn that type into a layout resource and a matching holder. Each holder fills
 * text and visibility in bindData, the avatar and praise button in bindImg, and click listeners in
 * bindEvent. flexMap is shared state across all holders: it is keyed by dream id, read while
 * binding and toggled by content clicks, so an expanded item stays expanded after its view is
 * recycled. Avatar, praise, comment and share clicks are passed to handleEvent with a distinct
 * code each.
 */
package com.jalroto.jalroto.my.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.util.RelativeDateFormat;
import com.jalroto.jalroto.util.mask.MaskUtil;
import com.jalroto.jalroto.word.adapter.FantasyBannerAdapter;
import com.jalroto.jalroto.word.resopnse.FantasyEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quadaren.jalroto.base.BaseCommonAdapter;
import com.quadaren.jalroto.utils.PreventShakeClickUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;
import java.util.Map;

public class MyCollectionDreamAdapter extends BaseCommonAdapter<FantasyEntity> {

    /**
     * These two type values must differ from whatever super.getItemViewType returns for photo-less
     * items, because the holder and layout choices treat every other value as the plain item.
     */
    private static final int OPT_TYPE_IMAGE_1_1 = 273;
    private static final int OPT_TYPE_IMAGE_3_4 = 274;
    /**
     * Key is a dream id; presence means the content is expanded. Only containsKey is ever read, so
     * the stored value is always true and carries no meaning.
     */
    private Map<Integer, Boolean> flexMap;

    public MyCollectionDreamAdapter(Context mContext) {
        super(mContext);
        flexMap = new ArrayMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first photo decides the layout. Example: ratio "1:1" gives 273; "3:4", any
        // other text or a null ratio gives 274, since "1:1".equals(null) is false; a null or empty
        // list falls back to the base type and the plain layout.
        FantasyEntity fantasyEntity = mDatas.get(position);
        List<FantasyEntity.ImageEntity> imageList = fantasyEntity.getPhoto_list();
        if (imageList == null || imageList.isEmpty()) {
            return super.getItemViewType(position);
        }
        String ration = imageList.get(0).getRatio();
        if ("1:1".equals(ration)) {
            return OPT_TYPE_IMAGE_1_1;
        } else {
            return OPT_TYPE_IMAGE_3_4;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View layoutView) {
        // Must stay in step with onLayoutInflater: the square and rectangle holders require banner
        // and indicator views that only their own layouts are given, so a mismatch makes the
        // binding fail.
        if (viewType == OPT_TYPE_IMAGE_1_1) {
            return new MyCollectionDreamAdapter.SquareItemViewHolder(layoutView);
        } else if (viewType == OPT_TYPE_IMAGE_3_4) {
            return new MyCollectionDreamAdapter.RectangleItemViewHolder(layoutView);
        } else {
            return new MyCollectionDreamAdapter.ItemViewHolder(layoutView);
        }
    }

    /**
     * 点击后切换内容在map中的展开状态
     */
    private void changeFlexMap(int contentId) {
        // Presence toggle: absent puts true, present removes the key, so two clicks on the same
        // item return it to the collapsed state and the map never holds false.
        if (flexMap.containsKey(contentId)) {
            flexMap.remove(contentId);
        } else {
            flexMap.put(contentId, true);
        }
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        // Any type other than the two image types, including the base type used for items without
        // photos, maps to the plain layout.
        if (viewType == OPT_TYPE_IMAGE_1_1) {
            return R.layout.item_collection_dream_1_1;
        } else if (viewType == OPT_TYPE_IMAGE_3_4) {
            return R.layout.item_collection_dream_3_4;
        } else {
            return R.layout.item_collection_dream;
        }
    }

    /**
     * Holder for items without photos; it has no banner, so it never touches the photo list.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements IViewHolder<FantasyEntity> {
        @BindView(R.id.ivUserIcon)
        SimpleDraweeView ivUserIcon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvSecurity)
        TextView tvSecurity;
        @BindView(R.id.ivShare)
        ImageView ivShare;
        @BindView(R.id.ivPraise)
        ImageView ivPraise;
        @BindView(R.id.ivComment)
        ImageView ivComment;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields; it has to run before bindData, bindImg or bindEvent read
            // any of them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int pos, FantasyEntity entity) {
            // Concatenating with an empty string makes sure setText receives a String whatever
            // type the name getter returns.
            tvUserName.setText(entity.getUser_name() + "");
            MaskUtil.getInstance().showContent(tvContent, entity.getContent(), true);
            tvTime.setText(RelativeDateFormat.computeTime(entity.getCreate_time()));

            // Both branches set the limit because a recycled holder keeps the line limit of the
            // item it showed before; items not in flexMap are cut to six lines.
            if (flexMap.containsKey(entity.getDream_id())) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                tvContent.setMaxLines(6);
            }

            // Only publish type 2 shows the security label; every other value hides it without
            // keeping its space.
            tvSecurity.setVisibility(entity.getPublish_type() == 2 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void bindImg(int pos, FantasyEntity entity) {
            // The praise button is hidden when the signed-in user's uid equals the item's author
            // id, so users cannot praise their own items.
            boolean isMy = BaseApplication.getInstance().user_info.getUid() == entity.getUser_id();
            ivPraise.setVisibility(isMy ? View.GONE : View.VISIBLE);
            ivPraise.setSelected(true);
            ivUserIcon.setImageURI(entity.getFace_url() + "");
        }

        @Override
        public void bindEvent(int pos, FantasyEntity entity) {
            // The click toggles flexMap first and then reads it again, so the line limit shown
            // always matches the stored state for this dream id.
            PreventShakeClickUtil.bindClick(tvContent, v -> {
                getOuterAdapter().changeFlexMap(entity.getDream_id());
                if (getOuterAdapter().flexMap.containsKey(entity.getDream_id())) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvContent.setMaxLines(6);
                }
            });
            // Listeners capture entity and pos at bind time and are set again on every bind. Codes
            // passed to handleEvent: 4097 avatar, 4098 comment, 4099 praise, 4100 share.
            PreventShakeClickUtil.bindClick(ivUserIcon, v -> getOuterAdapter().handleEvent(v, entity, 4097, pos));
            PreventShakeClickUtil.bindClick(ivPraise, v -> getOuterAdapter().handleEvent(v, entity, 4099, pos));
            PreventShakeClickUtil.bindClick(ivComment, v -> getOuterAdapter().handleEvent(v, entity, 4098, pos));
            PreventShakeClickUtil.bindClick(ivShare, v -> getOuterAdapter().handleEvent(v, entity, 4100, pos));

        }

        /**
         * Gives the click lambdas access to the enclosing adapter for changeFlexMap, flexMap and
         * handleEvent.
         */
        private MyCollectionDreamAdapter getOuterAdapter() {
            return MyCollectionDreamAdapter.this;
        }
    }

    /**
     * Holder for items whose first photo has ratio "1:1"; it adds a photo banner to the common
     * views.
     */
    class SquareItemViewHolder extends RecyclerView.ViewHolder implements IViewHolder<FantasyEntity> {

        @BindView(R.id.ivUserIcon)
        SimpleDraweeView ivUserIcon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvSecurity)
        TextView tvSecurity;
        @BindView(R.id.ivShare)
        ImageView ivShare;
        @BindView(R.id.ivPraise)
        ImageView ivPraise;
        @BindView(R.id.ivComment)
        ImageView ivComment;
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.indicator)
        CircleIndicator indicator;

        public SquareItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int pos, FantasyEntity entity) {
            tvUserName.setText(entity.getUser_name() + "");
            MaskUtil.getInstance().showContent(tvContent, entity.getContent(), true);
            tvTime.setText(RelativeDateFormat.computeTime(entity.getCreate_time()));

            if (flexMap.containsKey(entity.getDream_id())) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                tvContent.setMaxLines(6);
            }

            tvSecurity.setVisibility(entity.getPublish_type() == 2 ? View.VISIBLE : View.GONE);

            // A new banner adapter is made on every bind. The photo list is non-empty here,
            // because getItemViewType only picks this type when the first photo exists.
            banner.setAdapter(new FantasyBannerAdapter(entity.getPhoto_list(), mContext));
            // The indicator is shown and attached only for several photos: 3 photos show it, and a
            // single photo hides it because there is nothing to page through.
            if (entity.getPhoto_list().size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                banner.setIndicator(indicator, false);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindImg(int pos, FantasyEntity entity) {
            boolean isMy = BaseApplication.getInstance().user_info.getUid() == entity.getUser_id();
            ivPraise.setVisibility(isMy ? View.GONE : View.VISIBLE);
            ivPraise.setSelected(true);
            ivUserIcon.setImageURI(entity.getFace_url() + "");
        }

        @Override
        public void bindEvent(int pos, FantasyEntity entity) {
            PreventShakeClickUtil.bindClick(tvContent, v -> {
                getOuterAdapter().changeFlexMap(entity.getDream_id());
                if (getOuterAdapter().flexMap.containsKey(entity.getDream_id())) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvContent.setMaxLines(6);
                }
            });
            PreventShakeClickUtil.bindClick(ivUserIcon, v -> getOuterAdapter().handleEvent(v, entity, 4097, pos));
            PreventShakeClickUtil.bindClick(ivPraise, v -> getOuterAdapter().handleEvent(v, entity, 4099, pos));
            PreventShakeClickUtil.bindClick(ivComment, v -> getOuterAdapter().handleEvent(v, entity, 4098, pos));
            PreventShakeClickUtil.bindClick(ivShare, v -> getOuterAdapter().handleEvent(v, entity, 4100, pos));

        }

        private MyCollectionDreamAdapter getOuterAdapter() {
            return MyCollectionDreamAdapter.this;
        }
    }

    /**
     * Holder for items whose first photo has any ratio other than "1:1"; it binds the same views
     * as the square holder but uses the 3:4 layout.
     */
    class RectangleItemViewHolder extends RecyclerView.ViewHolder implements IViewHolder<FantasyEntity> {

        @BindView(R.id.ivUserIcon)
        SimpleDraweeView ivUserIcon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvSecurity)
        TextView tvSecurity;
        @BindView(R.id.ivShare)
        ImageView ivShare;
        @BindView(R.id.ivPraise)
        ImageView ivPraise;
        @BindView(R.id.ivComment)
        ImageView ivComment;
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.indicator)
        CircleIndicator indicator;

        public RectangleItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int pos, FantasyEntity entity) {
            tvUserName.setText(entity.getUser_name() + "");
            MaskUtil.getInstance().showContent(tvContent, entity.getContent(), true);
            tvTime.setText(RelativeDateFormat.computeTime(entity.getCreate_time()));

            if (flexMap.containsKey(entity.getDream_id())) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                tvContent.setMaxLines(6);
            }

            tvSecurity.setVisibility(entity.getPublish_type() == 2 ? View.VISIBLE : View.GONE);

            // Safe to size the photo list here for the same reason as in the square holder: this
            // type requires a non-empty list.
            banner.setAdapter(new FantasyBannerAdapter(entity.getPhoto_list(), mContext));
            // Same indicator rule: more than one photo shows and attaches it, otherwise it is
            // gone.
            if (entity.getPhoto_list().size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                banner.setIndicator(indicator, false);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindImg(int pos, FantasyEntity entity) {
            boolean isMy = BaseApplication.getInstance().user_info.getUid() == entity.getUser_id();
            ivPraise.setVisibility(isMy ? View.GONE : View.VISIBLE);
            ivPraise.setSelected(true);
            ivUserIcon.setImageURI(entity.getFace_url() + "");
        }

        @Override
        public void bindEvent(int pos, FantasyEntity entity) {
            PreventShakeClickUtil.bindClick(tvContent, v -> {
                getOuterAdapter().changeFlexMap(entity.getDream_id());
                // Reading flexMap again after the toggle keeps this view consistent with the state
                // that other holders for the same dream id will see when they bind.
                if (getOuterAdapter().flexMap.containsKey(entity.getDream_id())) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvContent.setMaxLines(6);
                }
            });
            PreventShakeClickUtil.bindClick(ivUserIcon, v -> getOuterAdapter().handleEvent(v, entity, 4097, pos));
            PreventShakeClickUtil.bindClick(ivPraise, v -> getOuterAdapter().handleEvent(v, entity, 4099, pos));
            PreventShakeClickUtil.bindClick(ivComment, v -> getOuterAdapter().handleEvent(v, entity, 4098, pos));
            PreventShakeClickUtil.bindClick(ivShare, v -> getOuterAdapter().handleEvent(v, entity, 4100, pos));

        }

        /**
         * Needed because the lambdas in bindEvent reach adapter members through this explicit
         * outer reference.
         */
        private MyCollectionDreamAdapter getOuterAdapter() {
            return MyCollectionDreamAdapter.this;
        }
    }
}
