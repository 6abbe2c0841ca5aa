/*
 * Binds a list of Comments to comment rows for a ListView. Each row shows the commenter's avatar
 * loaded by Glide, a name line, a relative time and the comment text. The name line depends on
 * whether the commenter is the signed-in user and whether the comment is a reply. Callers replace,
 * append or clear the backing list through setData, addData and clearData, and each of these
 * triggers notifyDataSetChanged so the list redraws through getView.
 */
package com.jalroto.jalroto.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.DreamListActivity;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.model.Comments;
import com.jalroto.jalroto.util.RelativeDateFormat;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

    /**
     * setData stores the caller's list itself rather than a copy, so later addData calls append
     * into that same list object.
     */
    private ArrayList<Comments> dataList;
    private Context mContext;
    private LayoutInflater mInflater;

    public CommentAdapter(Context mContext) {
        this.mContext = mContext;
        dataList = new ArrayList<Comments>();
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<Comments> datalist) {
        this.dataList = datalist;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<Comments> datalist) {
        this.dataList.addAll(datalist);
        notifyDataSetChanged();
    }

    public void clearData() {
        // A fresh list replaces the old reference, so any list previously passed to setData is
        // left unchanged.
        this.dataList = new ArrayList<Comments>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Comments getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row brings its ViewHolder back through its tag, so findViewById runs only
        // when a row is first inflated.
        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_comment, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Comments data = getItem(position);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_photo);//设置加载过程中的图片
        Glide.with(mContext)
                .load(data.url)
                .apply(options)
                .into(holder.mIvPhoto);


        holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar opens that user's DreamListActivity with id and name extras,
                // except when the name contains "作者", in which case the tap does nothing.
                if(! data.user_name.contains("作者")) {
                    Intent intent = new Intent(mContext, DreamListActivity.class);
                    intent.putExtra("id", data.user_id);
                    intent.putExtra("name", data.user_name);
                    mContext.startActivity(intent);
                }
            }
        });


        // Comparing against the signed-in user's uid picks the wording. An own comment with
        // reply_id 0 shows "你". An own reply to user B shows "你    回复    B". Another user's reply
        // shows their name followed by "    回复    你". A reply_id of 0 always drops the reply
        // suffix.
        if (data.user_id == BaseApplication.getInstance().user_info.getUid()) {
            holder.mTvUser.setText("你" + (0 == data.reply_id ? "" : ("    回复    " + data.reply_user)));
        } else {
            holder.mTvUser.setText(data.user_name + (0 == data.reply_id ? "" : ("    回复    你")));
        }

        holder.mTvTime.setText(RelativeDateFormat.computeTime(data.create_time));
        holder.mTvComment.setText(data.content);
        return view;
    }

    /**
     * Caches the four row views, which are found once per inflated layout.
     */
    class ViewHolder {
        public ImageView mIvPhoto;//用户头像
        public TextView mTvUser;//用户名
        public TextView mTvTime;//时间
        public TextView mTvComment;//内容

        public ViewHolder(View view) {
            mIvPhoto = (ImageView) view.findViewById(R.id.iv_photo_item_comment);
            mTvUser = (TextView) view.findViewById(R.id.tv_user_item_comment);
            mTvTime = (TextView) view.findViewById(R.id.tv_time_item_comment);
            mTvComment = (TextView) view.findViewById(R.id.tv_comment_item_comment);
        }
    }
}
