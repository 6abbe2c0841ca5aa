/*
 * Feeds a RecyclerView with FantasyEntity dream posts and picks one of three row kinds from each
 * post's first photo: no photo, a 1:1 photo, or any other ratio. getItemViewType picks the type,
 * onLayoutInflater maps it to a layout and onCreateHolder maps it to the holder whose fields that
 * layout provides, so the three mappings must stay in step. Each holder fills name, text, time and
 * avatar and wires the click handlers. Photo rows also fill a banner. Expanded text is tracked per
 * dream id in flexMap, which all holders share, so the state outlives view recycling.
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

public class MyDreamAdapter extends BaseCommonAdapter<FantasyEntity> {
    /**
     * Each type constant must also differ from the base class's own type for photo-less rows, or
     * those rows would get a photo layout.
     */
    private static final int OPT_TYPE_IMAGE_1_1 = 0x111; // 正方形
    private static final int OPT_TYPE_IMAGE_3_4 = 0x112; // 长方形

    public MyDreamAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows come from the base class list, so position must be a valid index into it.
        FantasyEntity fantasyEntity = mDatas.get(position);
        List<FantasyEntity.ImageEntity> photo_list = fantasyEntity.getPhoto_list();
        // Posts with a null or empty photo list take the base type. Because it matches neither
        // constant, they get the plain layout and ItemViewHolder.
        if (photo_list == null || photo_list.isEmpty()) {
            return super.getItemViewType(position);
        }

        // Only the first photo decides the row type, and later photos never change it.
        FantasyEntity.ImageEntity imageEntity = photo_list.get(0);
        String ratio = imageEntity.getRatio();
        // Comparing from the literal side keeps a null ratio from throwing. For example "1:1"
        // gives 0x111, while "3:4", "16:9" or null all give 0x112.
        if ("1:1".equals(ratio)) {
            return OPT_TYPE_IMAGE_1_1;
        }
        return OPT_TYPE_IMAGE_3_4;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View itemView) {
        // This mapping must agree with onLayoutInflater. If a holder gets a layout without its
        // ids, its binding throws while the row is being created.
        if (viewType == OPT_TYPE_IMAGE_3_4) {
            return new RectangleItemViewHolder(itemView);
        } else if (viewType == OPT_TYPE_IMAGE_1_1) {
            return new SquareItemViewHolder(itemView);
        }
        return new ItemViewHolder(itemView);
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        if (viewType == OPT_TYPE_IMAGE_1_1) {
            return R.layout.item_my_dream_1_1;
        } else if (viewType == OPT_TYPE_IMAGE_3_4) {
            return R.layout.item_my_dream_3_4;
        }
        return R.layout.item_my_dream;
    }

    /**
     * Holder for photo-less posts. It binds the name, text, time, avatar and the three action
     * buttons.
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
        @BindView(R.id.ivComment)
        ImageView ivComment;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, and they stay null until this call runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position, FantasyEntity fantasyEntity) {
            // Concatenating with an empty string turns the getter's result into a String for
            // setText.
            tvUserName.setText("" + fantasyEntity.getUser_name());
            MaskUtil.getInstance().showContent(tvContent, fantasyEntity.getContent(), false);
            tvTime.setText(RelativeDateFormat.computeTime(fantasyEntity.getCreate_time()));

            // Both branches set maxLines because a recycled holder keeps the previous post's
            // limit. An id present in flexMap shows in full, and any other is cut to 6 lines.
            if (flexMap.containsKey(fantasyEntity.getDream_id())) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                tvContent.setMaxLines(6);
            }

            // Only publish_type 2 shows tvSecurity. GONE rather than INVISIBLE also frees its
            // space in the layout.
            tvSecurity.setVisibility(fantasyEntity.getPublish_type() == 2 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void bindEvent(int position, FantasyEntity fantasyEntity) {
            // Toggles the post's id in flexMap, then reads it again to apply the new limit at once
            // without a rebind. For example, a tap on a collapsed post adds its id and lifts the
            // limit, and a second tap removes it and restores 6 lines.
            PreventShakeClickUtil.bindClick(tvContent, view -> {
                changeFlexMap(fantasyEntity.getDream_id());

                if (flexMap.containsKey(fantasyEntity.getDream_id())) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvContent.setMaxLines(6);
                }
            });

            // All three buttons go through handleEvent with the post and position and differ only
            // by the number passed: 4100 here, 4098 for ivComment, 4101 for ivJuBao.
            PreventShakeClickUtil.bindClick(ivShare, view -> handleEvent(view, fantasyEntity, 4100, position));

            PreventShakeClickUtil.bindClick(ivComment, view -> handleEvent(view, fantasyEntity, 4098, position));

            PreventShakeClickUtil.bindClick(ivJuBao, view -> handleEvent(view, fantasyEntity, 4101, position));
        }

        @Override
        public void bindImg(int position, FantasyEntity fantasyEntity) {
            // The avatar URL is turned into a String before it goes to the drawee.
            ivUserIcon.setImageURI("" + fantasyEntity.getFace_url());
        }
    }

    /**
     * Holder for posts whose first photo is not 1:1. It binds the same fields as ItemViewHolder
     * plus a photo banner.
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
        public void bindData(int position, FantasyEntity fantasyEntity) {
            tvUserName.setText("" + fantasyEntity.getUser_name());
            MaskUtil.getInstance().showContent(tvContent, fantasyEntity.getContent(), false);
            tvTime.setText(RelativeDateFormat.computeTime(fantasyEntity.getCreate_time()));

            if (flexMap.containsKey(fantasyEntity.getDream_id())) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                tvContent.setMaxLines(6);
            }

            tvSecurity.setVisibility(fantasyEntity.getPublish_type() == 2 ? View.VISIBLE : View.GONE);


            // A new banner adapter is built on every bind with the full photo list. This holder is
            // only created for a non-empty list, so the size check below sees at least one photo.
            banner.setAdapter(new FantasyBannerAdapter(fantasyEntity.getPhoto_list(), mContext));
            // The indicator shows only when there are several photos. For example, 3 photos make
            // it visible and attached to the banner, while 1 photo hides it.
            if (fantasyEntity.getPhoto_list().size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                banner.setIndicator(indicator, false);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindEvent(int position, FantasyEntity fantasyEntity) {
            PreventShakeClickUtil.bindClick(tvContent, view -> {
                changeFlexMap(fantasyEntity.getDream_id());

                if (flexMap.containsKey(fantasyEntity.getDream_id())) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvContent.setMaxLines(6);
                }
            });

            PreventShakeClickUtil.bindClick(ivShare, view -> handleEvent(view, fantasyEntity, 4100, position));

            PreventShakeClickUtil.bindClick(ivComment, view -> handleEvent(view, fantasyEntity, 4098, position));

            PreventShakeClickUtil.bindClick(ivJuBao, view -> handleEvent(view, fantasyEntity, 4101, position));
        }

        @Override
        public void bindImg(int position, FantasyEntity fantasyEntity) {
            ivUserIcon.setImageURI("" + fantasyEntity.getFace_url());
        }
    }

    /**
     * Holder for posts whose first photo is 1:1. Its binding matches RectangleItemViewHolder and
     * differs only in the layout it is given.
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
        public void bindData(int position, FantasyEntity fantasyEntity) {
            tvUserName.setText("" + fantasyEntity.getUser_name());
            MaskUtil.getInstance().showContent(tvContent, fantasyEntity.getContent(), false);
            tvTime.setText(RelativeDateFormat.computeTime(fantasyEntity.getCreate_time()));

            if (flexMap.containsKey(fantasyEntity.getDream_id())) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                tvContent.setMaxLines(6);
            }

            tvSecurity.setVisibility(fantasyEntity.getPublish_type() == 2 ? View.VISIBLE : View.GONE);


            // Same banner setup as the rectangle holder, so a single photo leaves the indicator
            // hidden.
            banner.setAdapter(new FantasyBannerAdapter(fantasyEntity.getPhoto_list(), mContext));
            if (fantasyEntity.getPhoto_list().size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                banner.setIndicator(indicator, false);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindEvent(int position, FantasyEntity fantasyEntity) {
            PreventShakeClickUtil.bindClick(tvContent, view -> {
                changeFlexMap(fantasyEntity.getDream_id());

                if (flexMap.containsKey(fantasyEntity.getDream_id())) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvContent.setMaxLines(6);
                }
            });

            PreventShakeClickUtil.bindClick(ivShare, view -> handleEvent(view, fantasyEntity, 4100, position));

            PreventShakeClickUtil.bindClick(ivComment, view -> handleEvent(view, fantasyEntity, 4098, position));

            PreventShakeClickUtil.bindClick(ivJuBao, view -> handleEvent(view, fantasyEntity, 4101, position));
        }

        @Override
        public void bindImg(int position, FantasyEntity fantasyEntity) {
            ivUserIcon.setImageURI("" + fantasyEntity.getFace_url());
        }
    }

    /**
     * Ids of expanded posts, where only the presence of a key counts and every stored value is
     * true. It lives on the adapter, so the state survives scrolling and holder reuse.
     */
    private Map<Integer, Boolean> flexMap = new ArrayMap<>();

    /**
     * Flips an id between expanded and collapsed: an id already present is removed, and an absent
     * id is added.
     */
    private void changeFlexMap(int dreamId) {
        if (flexMap.containsKey(dreamId)) {
            flexMap.remove(dreamId);
        } else {
            flexMap.put(dreamId, true);
        }
    }

}
