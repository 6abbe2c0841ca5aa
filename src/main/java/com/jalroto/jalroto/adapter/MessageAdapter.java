/*
 * Renders a chat-style list of MessageNotice items in two layouts. Messages with isme equal to 1
 * use the right-hand layout and show the signed-in user's avatar; every other message uses the
 * left-hand layout with only its text bound. getItemViewType decides the layout for a position,
 * and getView uses that same decision to inflate, to recover the cached holder and to fill it, so
 * all three steps stay in agreement. setData replaces the list and addData appends to it, both
 * followed by notifyDataSetChanged.
 */
package com.jalroto.jalroto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.model.MessageNotice;
import com.jalroto.jalroto.view.CircularImageView;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
    /**
     * 左边的样式
     */
    public static final int VALUE_ITEM_LEFT = 0;
    /**
     * 右边的样式
     */
    public static final int VALUE_ITEM_RIGHT = 1;

    private Context mContext;
    private ArrayList<MessageNotice> datas = new ArrayList<>();
    private int type = -1;
    private View.OnClickListener onclick;

    public MessageAdapter(Context context) {
        mContext = context;

    }

    public void setData(ArrayList<MessageNotice> datas) {
        // Keeps the caller's list object itself, so a later addData appends into that list.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<MessageNotice> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Declaring two view types makes the ListView keep a separate recycle pool for each. A
        // recycled contentView therefore always comes from the same layout as the requested
        // position, so the holder cast on its tag matches.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An isme of 1 maps to VALUE_ITEM_RIGHT (1). Any other value, such as 0 or 2, maps to
        // VALUE_ITEM_LEFT (0).
        int itemType = VALUE_ITEM_LEFT;
        MessageNotice information = datas.get(position);
        if (information.isme == 1) {
            itemType = VALUE_ITEM_RIGHT;
        } else {
            itemType = VALUE_ITEM_LEFT;
        }
        return itemType;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ViewLeftViewHolder leftViewHolder = null;
        ViewRightViewHolder rightViewHolder = null;

        //判断holder是否为空
        if (contentView == null) {
            LayoutInflater inflater = null;
            // The type is computed before inflating, so the chosen layout matches the recycle pool
            // for this position.
            int itemType = getItemViewType(position);
            switch (itemType) {
                //左边的样式
                case VALUE_ITEM_LEFT:
                    leftViewHolder = new ViewLeftViewHolder();
                    inflater = LayoutInflater.from(mContext);
                    contentView = inflater.inflate(R.layout.message_item_left, null);
                    leftViewHolder.iv_item_photo = (CircularImageView) contentView.findViewById(R.id.iv_item_photo);
                    leftViewHolder.tv_content = (TextView) contentView.findViewById(R.id.tv_content);
                    //初始化holder中的控件后设置给contentView
                    contentView.setTag(leftViewHolder);
                    break;
                //右边的样式
                case VALUE_ITEM_RIGHT:
                    rightViewHolder = new ViewRightViewHolder();
                    inflater = LayoutInflater.from(mContext);
                    contentView = inflater.inflate(R.layout.message_item_right, null);
                    rightViewHolder.iv_item_photo = (CircularImageView) contentView.findViewById(R.id.iv_item_photo);
                    rightViewHolder.tv_content = (TextView) contentView.findViewById(R.id.tv_content);
                    //初始化holder中的控件后设置给contentView
                    contentView.setTag(rightViewHolder);
                    break;
            }

        } else {
            //contentView已存在，直接获取holder
            int itemType = getItemViewType(position);
            // Only one of the two holder variables gets set here and the other stays null. The
            // later switch touches only the holder that matches the same type.
            switch (itemType) {
                case VALUE_ITEM_LEFT:
                    leftViewHolder = (ViewLeftViewHolder) contentView.getTag();
                    break;
                case VALUE_ITEM_RIGHT:
                    rightViewHolder = (ViewRightViewHolder) contentView.getTag();
                    break;
            }
        }
        //设置内容
        int itemType = getItemViewType(position);
        // Content binding repeats the type check so that it reaches the holder just created or
        // recovered.
        switch (itemType) {
            // Left rows set only the text; their photo view is not loaded here.
            case VALUE_ITEM_LEFT:
                MessageNotice information = datas.get(position);
                leftViewHolder.tv_content.setText(information.content);
                break;
            case VALUE_ITEM_RIGHT:
                MessageNotice information1 = datas.get(position);
                rightViewHolder.tv_content.setText(information1.content);
                String url = BaseApplication.getInstance().user_info.getUrl();
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.default_photo);//设置加载过程中的图片
                // Right rows are the user's own messages, so the avatar comes from the signed-in
                // user's profile URL in BaseApplication, with default_photo shown while Glide
                // loads.
                Glide.with(mContext)
                        .load(BaseApplication.getInstance().user_info.getUrl())
                        .apply(options)
                        .into(rightViewHolder.iv_item_photo);
                break;
        }
        return contentView;
    }

    /**
     * Holder for left-layout rows; its two views come from message_item_left.
     */
    class ViewLeftViewHolder {
        //左边
        private TextView tv_content;
        private CircularImageView iv_item_photo;
    }

    /**
     * Holder for right-layout rows, filled from message_item_right. Both holders have the same
     * fields, but as separate classes the tag cast identifies the layout.
     */
    class ViewRightViewHolder {
        //右边
        private TextView tv_content;
        private CircularImageView iv_item_photo;
    }
}
