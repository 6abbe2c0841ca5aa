/*
 * Feeds a ListView with comment notices. Each row shows who commented, when, what they wrote, the
 * related dream text passed through MaskUtil, and the commenter's avatar loaded by Glide. The
 * notice list is filled with addItemsAndNotify, replaced with refreshAndNotify, or trimmed with
 * deleteDreamList. Every mutation ends with notifyDataSetChanged, so getView rebinds rows from the
 * current list. Tapping an avatar opens that commenter's DreamListActivity.
 */
package com.jalroto.jalroto.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.DreamListActivity;
import com.jalroto.jalroto.model.CommentsNotice;
import com.jalroto.jalroto.util.RelativeDateFormat;
import com.jalroto.jalroto.util.mask.MaskUtil;
import com.jalroto.jalroto.view.CircularImageView;

import java.util.ArrayList;

public class CommentsAdapter extends BaseAdapter {
    /**
     * The list is created once and only mutated in place. refreshAndNotify clears and refills it,
     * so the adapter keeps the same list object, and later changes to the list passed in do not
     * reach it.
     */
    private ArrayList<CommentsNotice> datas = new ArrayList<CommentsNotice>();
    private Context mContext;
    private View.OnClickListener clickListener;

    public CommentsAdapter(Context context) {
        mContext = context;
    }

    public void addItemsAndNotify(ArrayList<CommentsNotice> infolist) {
        datas.addAll(infolist);
        notifyDataSetChanged();
    }

    public void refreshAndNotify(ArrayList<CommentsNotice> infolist) {
        datas.clear();
        datas.addAll(infolist);
        notifyDataSetChanged();
    }

    public void deleteDreamList(int position) {
        // Removes by index. A position outside 0..size-1 throws IndexOutOfBoundsException from
        // ArrayList before any notification happens.
        datas.remove(position);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Returns zero for a null or empty list, otherwise the list size.
        if (datas != null && datas.size() != 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift after deleteDreamList removes an earlier
        // row.
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        CommentsAdapter.MineAdapterholder adapter = null;
        // The five row views are looked up only for a newly inflated row; a recycled row brings
        // its holder back through the tag.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_comments, null);
            adapter = new CommentsAdapter.MineAdapterholder();
            adapter.mTvName = (TextView) contentView.findViewById(R.id.tv_name_item_comments);
            adapter.mTvTime = (TextView) contentView.findViewById(R.id.tv_time_item_comments);
            adapter.mTvContent = (TextView) contentView.findViewById(R.id.tv_content_item_commments);
            adapter.mTvDream = (TextView) contentView.findViewById(R.id.tv_dream_item_comments);
            adapter.mIvHeader = (CircularImageView) contentView.findViewById(R.id.iv_header_item_comments);
            contentView.setTag(adapter);
        } else {
            adapter = (CommentsAdapter.MineAdapterholder) contentView.getTag();
        }
        final CommentsNotice dreamInfo = datas.get(i);
        adapter.mTvName.setText(dreamInfo.content.user_name);
        adapter.mTvTime.setText(RelativeDateFormat.computeTime(dreamInfo.datetime));
        adapter.mTvContent.setText(dreamInfo.content.comment);

        // The dream text is shown through MaskUtil rather than set on the TextView directly.
        MaskUtil.getInstance().showContent(adapter.mTvDream, dreamInfo.content.dream_content);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_photo);//设置加载过程中的图片
        Glide.with(mContext)
                .load(dreamInfo.content.url)
                .apply(options)
                .into(adapter.mIvHeader);

        adapter.mIvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names containing "作者" suppress navigation. A null name skips this check, so
                // navigation proceeds.
                if (dreamInfo.content.user_name != null && dreamInfo.content.user_name.contains("作者")) {
                    return;
                }
                Intent intent = new Intent(mContext, DreamListActivity.class);
                // The notice stores user_id as text, so it is parsed to an int for the "id" extra.
                // A non-numeric value makes parseInt throw NumberFormatException inside the click.
                intent.putExtra("id", Integer.parseInt(dreamInfo.content.user_id));
                intent.putExtra("name", dreamInfo.content.user_name);
                mContext.startActivity(intent);
            }
        });

        return contentView;
    }

    /**
     * Holds the row views found at inflation, so recycled rows skip findViewById.
     */
    class MineAdapterholder {
        TextView mTvName;
        TextView mTvTime;
        TextView mTvContent;
        TextView mTvDream;
        CircularImageView mIvHeader;

    }
}
