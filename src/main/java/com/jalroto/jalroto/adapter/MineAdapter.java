/*
 * Backs a ListView of DreamInfo entries that carry collection state. Each row shows author name,
 * relative time, content and avatar, plus share, judge and delete-or-praise icons. The owner sets
 * the icon mode with setType and shares a map of expanded dream ids through setClickViewMap. It
 * also supplies one listener with setOnclick, which receives share, judge and delete taps with the
 * needed data stored in view tags. The list changes through refreshAndNotify, addItemsAndNotify,
 * addSingleItem, collectCancelCheck, deleteDreamList and cancelDreamList. All of these call
 * notifyDataSetChanged, except that collectCancelCheck does so only when it removed a match.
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
import com.jalroto.jalroto.model.DreamInfo;
import com.jalroto.jalroto.util.RelativeDateFormat;
import com.jalroto.jalroto.view.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MineAdapter extends BaseAdapter {
    private ArrayList<DreamInfo> datas = new ArrayList<DreamInfo>();
    private View.OnClickListener onclick;
    private Context mContext;
    /**
     * Selects the fourth icon's image in getView. A value of 1 shows a delete icon, and 4 shows a
     * filled or empty praise icon according to is_collection. Any other value, including the
     * initial -1, leaves the image as the layout or recycled row had it.
     */
    private int type = -1;
    /**
     * Keys are the dream ids whose content is expanded to unlimited lines. Only key presence is
     * read, never the Boolean value.
     */
    private HashMap<Integer, Boolean> clickViewMap = new HashMap<Integer, Boolean>();

    public MineAdapter(Context context) {
        mContext = context;
    }

    public void addItemsAndNotify(ArrayList<DreamInfo> infolist) {
        datas.addAll(infolist);
        notifyDataSetChanged();
    }

    /**
     * Must be set before any share, judge or delete tap, since those listeners call onclick
     * without a null check.
     */
    public void setOnclick(View.OnClickListener onclick) {
        this.onclick = onclick;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void refreshAndNotify(ArrayList<DreamInfo> infolist) {
        // A new list replaces the old one, and a null argument yields an empty list. Each loaded
        // item is then marked collected (is_collection 1), which in type 4 shows the filled praise
        // icon.
        datas = new ArrayList<DreamInfo>();
        if (infolist != null) {
            datas.addAll(infolist);
        }
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setIs_collection(1);
        }
        notifyDataSetChanged();
    }

    public void setClickViewMap(HashMap<Integer, Boolean> clickMap) {
        // The caller's map is kept by reference, so entries it adds later take effect on the next
        // getView.
        clickViewMap = clickMap;
    }

    public void collectCancelCheck(int Id) {
        boolean result = false;
        // Removes only the first item whose dream id matches, and notifies only when one was
        // removed. An unknown id leaves both the list and the view untouched.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getDream_id() == Id) {
                datas.remove(i);
                result = true;
                break;
            }
        }
        if (result) {
            notifyDataSetChanged();
        }
    }

    public void addSingleItem(DreamInfo info) {
        boolean result = false;
        if (datas.size() != 0) {
            // An item already present by dream id is just marked collected, so re-adding never
            // duplicates it.
            for (DreamInfo item : datas) {
                if (item.getDream_id() == info.getDream_id()) {
                    item.setIs_collection(1);
                    result = true;
                    break;
                }
            }
            if (!result) {
                // insert before the first item that is not newer than the new one
                int k = -1;
                // The list is expected to be ordered newest first by comparing create_time
                // strings. For example, times "c","b","a" and a new "b" give k=1, so the result is
                // "c", new "b", "b", "a". A new value smaller than all of them finds no k and is
                // appended.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getCreate_time().compareTo(info.getCreate_time()) <= 0) {
                        k = i;
                        break;
                    }
                }
                if (k == -1) {
                    datas.add(info);
                } else {
                    datas.add(k, info);
                }

            }
        } else {
            // With an empty list the item is simply added, skipping both scans.
            datas.add(info);
        }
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
    public View getView(final int position, View contentView, ViewGroup viewGroup) {
        MineAdapter.MineAdapterholder adapter = null;
        // New rows inflate item_mine and cache all seven views in the holder tag; recycled rows
        // reuse that holder.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_mine, null);
            adapter = new MineAdapter.MineAdapterholder();
            adapter.tv_item_mine_name = (TextView) contentView.findViewById(R.id.tv_item_mine_name);
            adapter.tv_item_mine_time = (TextView) contentView.findViewById(R.id.tv_item_mine_time);
            adapter.tv_item_content = (TextView) contentView.findViewById(R.id.tv_item_content);
            adapter.iv_item_share = (ImageView) contentView.findViewById(R.id.iv_item_share);
            adapter.iv_item_delete = (ImageView) contentView.findViewById(R.id.iv_item_delete);
            adapter.iv_item_judge = (ImageView) contentView.findViewById(R.id.iv_item_judge);
            adapter.iv_item_photo = (CircularImageView) contentView.findViewById(R.id.iv_item_photo);
            contentView.setTag(adapter);
        } else {
            adapter = (MineAdapter.MineAdapterholder) contentView.getTag();
        }
        final DreamInfo dreamInfo = datas.get(position);
        if (type == 1) {
            adapter.iv_item_delete.setImageResource(R.drawable.delete);
        } else if (type == 4) {
            // In type 4 the icon follows is_collection, so cancelDreamList and refreshAndNotify
            // change it on the next redraw.
            if (dreamInfo.getIs_collection() == 1) {
                adapter.iv_item_delete.setImageResource(R.drawable.icon_praise_r);
            } else {
                adapter.iv_item_delete.setImageResource(R.drawable.icon_praise_n);
            }
        }

        adapter.tv_item_mine_name.setText(dreamInfo.getUser_name());
        adapter.tv_item_content.setText(dreamInfo.getContent());

        adapter.tv_item_mine_time.setText(RelativeDateFormat.computeTime(dreamInfo.getCreate_time()));
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_photo);//设置加载过程中的图片
        Glide.with(mContext)
                .load(dreamInfo.getFace_url())
                .apply(options)
                .into(adapter.iv_item_photo);

        // Share passes the author name and content under tag_name and tag_dream. Both are read
        // from datas at tap time through the captured position.
        adapter.iv_item_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag(R.id.tag_name, datas.get(position).getUser_name());
                view.setTag(R.id.tag_dream, datas.get(position).getContent());
                onclick.onClick(view);
            }
        });

        adapter.iv_item_judge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Judge puts the dream id in the view's untyped tag before forwarding the tap.
                view.setTag(datas.get(position).getDream_id());
                onclick.onClick(view);
            }
        });

        adapter.iv_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete forwards the dream id under tag_second and the row position under
                // tag_first. That position is the index that deleteDreamList and cancelDreamList
                // take.
                view.setTag(R.id.tag_second, datas.get(position).getDream_id());
                view.setTag(R.id.tag_first, position);
                view.setTag(-1, dreamInfo);
                onclick.onClick(view);
            }
        });

        adapter.iv_item_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The avatar opens the author's DreamListActivity directly, without going through
                // onclick.
                Intent intent = new Intent(mContext, DreamListActivity.class);
                intent.putExtra("id", dreamInfo.getUser_id());
                intent.putExtra("name", dreamInfo.getUser_name());
                mContext.startActivity(intent);
            }
        });

        // Expanded dreams show every line and others are capped at 6. The limit is reset on each
        // bind, so a recycled row does not keep a previous row's expansion.
        if (clickViewMap.containsKey(dreamInfo.getDream_id())) {
            adapter.tv_item_content.setMaxLines(Integer.MAX_VALUE);
        } else {
            adapter.tv_item_content.setMaxLines(6);
        }
        return contentView;
    }

    public void deleteDreamList(int position) {
        // Removes by index; an out-of-range position throws IndexOutOfBoundsException.
        datas.remove(position);
        notifyDataSetChanged();
    }

    public void cancelDreamList(int position) {
        // Keeps the item but marks it uncollected, so in type 4 it shows the empty praise icon.
        datas.get(position).setIs_collection(0);
        notifyDataSetChanged();
    }

    /**
     * Caches the seven row views found at inflation.
     */
    class MineAdapterholder {
        TextView tv_item_mine_name;
        TextView tv_item_mine_time;
        TextView tv_item_content;
        ImageView iv_item_share;
        ImageView iv_item_delete;
        ImageView iv_item_judge;
        CircularImageView iv_item_photo;
    }
}
