/*
 * Feeds a RecyclerView list of FantasyEntity items and picks one of three item layouts by looking
 * at each entry's first photo. getItemViewType maps an entry to a view type, and onLayoutInflater
 * and onCreateHolder turn that type into a layout and a matching holder. Each holder's bindData,
 * bindImg and bindEvent then fill in text, images and click listeners. All three holders share the
 * adapter's flexMap, which records whose text is expanded, so that state survives view recycling.
 * Clicks on anything but the text go to handleEvent with one of the OPT_CLICK_TYPE codes.
 */
package com.jalroto.jalroto.word.adapter;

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
import com.jalroto.jalroto.word.resopnse.FantasyEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quadaren.jalroto.base.BaseCommonAdapter;
import com.quadaren.jalroto.utils.PreventShakeClickUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;
import java.util.Map;

/**
 * 功能：文字梦的列表，带图片的按首图比例（1:1 / 3:4）使用不同布局
 */
public class WordFantasyAdapter extends BaseCommonAdapter<FantasyEntity> {

    /**
     * Codes passed to handleEvent so that the receiver can tell which control of an item was
     * tapped: avatar, comment, the ivJuBao icon, favorite or share.
     */
    public static final int OPT_CLICK_TYPE_USER = 0x1001;
    public static final int OPT_CLICK_TYPE_COMMENT = 0X1002;
    public static final int OPT_CLICK_TYPE_MORE = 0X1003;
    public static final int OPT_CLICK_TYPE_FAVORITE = 0X1004;
    public static final int OPT_CLICK_TYPE_SHARE = 0X1005;

    /**
     * View types for entries with photos. Any other value coming from the base class falls through
     * to the plain layout and holder.
     */
    private static final int OPT_TYPE_IMAGE_1_1 = 0x111;   // 1:1
    private static final int OPT_TYPE_IMAGE_3_4 = 0x112;  // 3:4

    /**
     * Keyed by dream id. Only the presence of a key matters, because changeFlexMap stores only
     * true and expands by removing nothing else. An id missing from the map means the text is
     * collapsed to 6 lines.
     */
    private Map<Integer, Boolean> flexMap = new ArrayMap<>(); //<梦的Id，true是展开状态> ,默认为收起


    public WordFantasyAdapter(Context context) {
        super(context);

    }

    /**
     * Only the first photo's ratio decides the type. For example, ratios ["3:4", "1:1"] give
     * OPT_TYPE_IMAGE_3_4, and a null or empty photo list gives the base class's type.
     */
    @Override
    public int getItemViewType(int position) {
        FantasyEntity entity = mDatas.get(position);
        List<FantasyEntity.ImageEntity> photoList = entity.getPhoto_list();
        if (photoList != null && !photoList.isEmpty()) {
            // The constant is written first, so a null ratio gives false instead of an exception,
            // and that entry gets the 3:4 layout.
            if ("1:1".equals(photoList.get(0).getRatio())) {
                return OPT_TYPE_IMAGE_1_1;
            } else {
                return OPT_TYPE_IMAGE_3_4;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Must stay in step with onLayoutInflater: each view type is paired with the holder whose
     * views exist in the layout inflated for that same type.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View itemView) {
        if (viewType == OPT_TYPE_IMAGE_3_4) {
            return new RectangleItemViewHolder(itemView);
        } else if (viewType == OPT_TYPE_IMAGE_1_1) {
            return new SquareItemViewHolder(itemView);
        } else {
            return new ItemViewHolder(itemView);
        }

    }

    @Override
    protected int onLayoutInflater(int viewType) {
        if (viewType == OPT_TYPE_IMAGE_1_1) {
            return R.layout.item_fantasy_1_1;
        } else if (viewType == OPT_TYPE_IMAGE_3_4) {
            return R.layout.item_fantasy_3_4;
        } else {
            return R.layout.item_fantasy;
        }
    }

    /**
     * Holder for entries without photos. Its fields are filled by ButterKnife.bind in the
     * constructor before any bind method runs.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements BaseCommonAdapter.IViewHolder<FantasyEntity> {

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
        @BindView(R.id.ivJuBao)
        ImageView ivJuBao;
        @BindView(R.id.ivShare)
        ImageView ivShare;
        @BindView(R.id.ivPraise)
        ImageView ivPraise;
        @BindView(R.id.ivComment)
        ImageView ivComment;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * The line limit is set on every bind, not only when expanding. A recycled view may still
         * carry the previous entry's limit.
         */
        @Override
        public void bindData(int position, FantasyEntity entity) {
            // Concatenating with an empty string turns any value, including null, into text before
            // it reaches setText.
            tvUserName.setText("" + entity.getUser_name());
            MaskUtil.getInstance().showContent(tvContent, entity.getContent(), true);
            tvTime.setText(RelativeDateFormat.computeTime(entity.getCreate_time()));

            if (flexMap.containsKey(entity.getDream_id())) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                tvContent.setMaxLines(6);
            }
            // GONE rather than INVISIBLE, so the label takes no space unless publish_type is 2.
            tvSecurity.setVisibility(entity.getPublish_type() == 2 ? View.VISIBLE : View.GONE);

        }

        /**
         * The favorite button is hidden when the logged-in user's uid equals the entry's user id.
         * It is shown as selected when is_favorite is 1.
         */
        @Override
        public void bindImg(int postion, FantasyEntity entity) {
            //判断是否是自己的梦，自己的梦不显示收藏按钮

            boolean myDream = BaseApplication.getInstance().user_info.getUid() == entity.getUser_id().intValue();
            ivPraise.setVisibility(myDream ? View.GONE : View.VISIBLE);

            ivUserIcon.setImageURI("" + entity.getFace_url());
            ivPraise.setSelected(entity.getIs_favorite() ==1);
        }

        /**
         * The listeners are registered again on every bind, and the lambdas capture this bind's
         * entity and position. A recycled view therefore reports the entry it currently shows.
         */
        @Override
        public void bindEvent(int position, FantasyEntity entity) {
            // Toggles the entry in flexMap and then reads the map back. For dream 42 while
            // collapsed, one click adds 42 and lifts the limit; a second click removes 42 and
            // restores 6 lines.
            PreventShakeClickUtil.bindClick(tvContent, (v -> {
                changeFlexMap(entity.getDream_id());
                if (flexMap.containsKey(entity.getDream_id())) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvContent.setMaxLines(6);
                }
            }));

            PreventShakeClickUtil.bindClick(ivUserIcon, (view -> {
                // Hands the tapped view, the entry, the click code and the bound position to
                // handleEvent.
                handleEvent(view, entity, OPT_CLICK_TYPE_USER, position);

            }));

            PreventShakeClickUtil.bindClick(ivPraise, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_FAVORITE, position);
            }));


            PreventShakeClickUtil.bindClick(ivShare, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_SHARE, position);
            }));

            PreventShakeClickUtil.bindClick(ivComment, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_COMMENT, position);

            }));

            PreventShakeClickUtil.bindClick(ivJuBao, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_MORE, position);

            }));
        }
    }

    /**
     * Holder for entries whose first photo is 1:1. The view type guarantees that the photo list is
     * non-null and non-empty whenever this holder is bound.
     */
    class SquareItemViewHolder extends RecyclerView.ViewHolder implements BaseCommonAdapter.IViewHolder<FantasyEntity> {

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
        @BindView(R.id.ivJuBao)
        ImageView ivJuBao;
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
        public void bindData(int position, FantasyEntity entity) {
            tvUserName.setText("" + entity.getUser_name());
            MaskUtil.getInstance().showContent(tvContent, entity.getContent(), true);
            tvTime.setText(RelativeDateFormat.computeTime(entity.getCreate_time()));

            if (flexMap.containsKey(entity.getDream_id())) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                tvContent.setMaxLines(6);
            }
            tvSecurity.setVisibility(entity.getPublish_type() == 2 ? View.VISIBLE : View.GONE);

            // A new FantasyBannerAdapter is made on each bind, so a recycled banner shows only the
            // current entry's photos.
            banner.setAdapter(new FantasyBannerAdapter(entity.getPhoto_list(), mContext));
            // size() is safe here, because this holder's type is returned only for a non-empty
            // list. With a single photo the indicator is hidden and not attached.
            if (entity.getPhoto_list().size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                banner.setIndicator(indicator, false);
            } else {
                indicator.setVisibility(View.GONE);
            }

        }

        /**
         * Same ownership and favorite-state rule as in the plain holder.
         */
        @Override
        public void bindImg(int postion, FantasyEntity entity) {
            //判断是否是自己的梦，自己的梦不显示收藏按钮
            boolean myDream = BaseApplication.getInstance().user_info.getUid() == entity.getUser_id().intValue();
            ivPraise.setVisibility(myDream ? View.GONE : View.VISIBLE);

            ivUserIcon.setImageURI("" + entity.getFace_url());
            ivPraise.setSelected(entity.getIs_favorite()==1);
        }

        /**
         * Same toggle and click routing as the plain holder. Only the layout holding these views
         * differs.
         */
        @Override
        public void bindEvent(int position, FantasyEntity entity) {
            PreventShakeClickUtil.bindClick(tvContent, (v -> {
                changeFlexMap(entity.getDream_id());
                if (flexMap.containsKey(entity.getDream_id())) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvContent.setMaxLines(6);
                }
            }));

            PreventShakeClickUtil.bindClick(ivUserIcon, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_USER, position);

            }));

            PreventShakeClickUtil.bindClick(ivPraise, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_FAVORITE, position);
            }));


            PreventShakeClickUtil.bindClick(ivShare, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_SHARE, position);
            }));

            PreventShakeClickUtil.bindClick(ivComment, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_COMMENT, position);

            }));

            PreventShakeClickUtil.bindClick(ivJuBao, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_MORE, position);

            }));

        }
    }

    /**
     * Holder for entries whose first photo's ratio is anything other than "1:1", including a null
     * ratio.
     */
    class RectangleItemViewHolder extends RecyclerView.ViewHolder implements BaseCommonAdapter.IViewHolder<FantasyEntity> {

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
        @BindView(R.id.ivJuBao)
        ImageView ivJuBao;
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
        public void bindData(int position, FantasyEntity entity) {
            tvUserName.setText("" + entity.getUser_name());
            MaskUtil.getInstance().showContent(tvContent, entity.getContent(), true);
            tvTime.setText(RelativeDateFormat.computeTime(entity.getCreate_time()));

            if (flexMap.containsKey(entity.getDream_id())) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                tvContent.setMaxLines(6);
            }
            tvSecurity.setVisibility(entity.getPublish_type() == 2 ? View.VISIBLE : View.GONE);

            // The banner is rebuilt on every bind. The list is non-empty because this view type is
            // chosen only when photos exist.
            banner.setAdapter(new FantasyBannerAdapter(entity.getPhoto_list(), mContext));
            // The indicator is attached only for two or more photos. One photo leaves it GONE.
            if (entity.getPhoto_list().size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                banner.setIndicator(indicator, false);
            } else {
                indicator.setVisibility(View.GONE);
            }

        }

        /**
         * Same ownership check and favorite state as the other holders.
         */
        @Override
        public void bindImg(int postion, FantasyEntity entity) {
            //判断是否是自己的梦，自己的梦不显示收藏按钮
            boolean myDream = BaseApplication.getInstance().user_info.getUid() == entity.getUser_id().intValue();
            ivPraise.setVisibility(myDream ? View.GONE : View.VISIBLE);

            ivUserIcon.setImageURI("" + entity.getFace_url());
            ivPraise.setSelected(entity.getIs_favorite()==1);
        }

        /**
         * Same text toggle and click routing as the other holders.
         */
        @Override
        public void bindEvent(int position, FantasyEntity entity) {
            PreventShakeClickUtil.bindClick(tvContent, (v -> {
                changeFlexMap(entity.getDream_id());
                if (flexMap.containsKey(entity.getDream_id())) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvContent.setMaxLines(6);
                }
            }));

            PreventShakeClickUtil.bindClick(ivUserIcon, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_USER, position);

            }));

            PreventShakeClickUtil.bindClick(ivPraise, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_FAVORITE, position);
            }));


            PreventShakeClickUtil.bindClick(ivShare, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_SHARE, position);
            }));

            PreventShakeClickUtil.bindClick(ivComment, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_COMMENT, position);

            }));

            PreventShakeClickUtil.bindClick(ivJuBao, (view -> {
                handleEvent(view, entity, OPT_CLICK_TYPE_MORE, position);

            }));

        }
    }

    /**
     * Flips an entry between expanded (key present) and collapsed (key absent). Holders call this
     * before reading the map, so the check that follows sees the new state.
     */
    private void changeFlexMap(int dreamId) {
        if (flexMap.containsKey(dreamId)) {
            flexMap.remove(dreamId);
        } else {
            flexMap.put(dreamId, true);
        }
    }
}
