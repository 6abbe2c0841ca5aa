/*
 * Generic RecyclerView adapter that keeps a list of items behind an optional header block and
 * footer block. Subclasses supply a layout and a holder for each view type. Each holder must
 * implement IViewHolder, whose three bind calls run on every bind. The mutation methods change
 * mDatas and then send the matching notify call, shifting data indices by getHeaderCount so header
 * rows keep their positions.
 */
package com.quadaren.jalroto.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mDatas = new ArrayList<>();
    protected OnItemOptListener<T> mOnItemOptListener;

    public BaseCommonAdapter(@NonNull Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so it gets the right layout params, but not attached to it;
        // RecyclerView attaches the view itself.
        View view = mLayoutInflater.inflate(onLayoutInflater(viewType), parent, false);
        return onCreateHolder(viewType, view);
    }

    protected abstract RecyclerView.ViewHolder onCreateHolder(int viewType, View view);

    @LayoutRes
    protected abstract int onLayoutInflater(int viewType);

    /**
     * 头部条目数
     */
    public int getHeaderCount() {
        return 0;
    }

    public boolean isPositionAtHeader(int position) {
        return position < getHeaderCount();
    }

    /**
     * 尾部条目数
     */
    public int getFooterCount() {
        return 0;
    }

    public boolean isPositionAtFooter(int position) {
        // With a header count of 1 and 3 data items, position 0 is the header, positions 1 to 3
        // are data, and positions from 4 onward count as footer.
        return position >= (getHeaderCount() + getDataSize());
    }


    @Override
    public int getItemCount() {
        if (mDatas == null) {
            // A null list still counts the header and footer rows.
            return 0 + getHeaderCount() + getFooterCount();
        }
        return getHeaderCount() + mDatas.size() + getFooterCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast fails for any holder that does not implement IViewHolder. Header and footer
        // rows receive a null item, and data rows get the mDatas entry at the position minus the
        // header count.
        IViewHolder iViewHolder = (IViewHolder) holder;
        T t = null;
        if (!isPositionAtHeader(position) && !isPositionAtFooter(position)) {
            int dataPosition = position - getHeaderCount();
            t = mDatas.get(dataPosition);
        }
        // The bind calls always run in this order: data, then images, then events.
        iViewHolder.bindData(position, t);
        iViewHolder.bindImg(position, t);
        iViewHolder.bindEvent(position, t);
    }

    /**
     * 得到数据条目数
     */
    public final int getDataSize() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 获取数据源
     */
    public final List<T> getDatas() {
        return mDatas;
    }

    /**
     * 添加
     */
    public final void add(@NonNull T data) {
        add(mDatas.size(), data);
    }

    /**
     * 插入
     */
    public final void add(@IntRange(from = 0) int position, @NonNull T data) {
        mDatas.add(position, data);
        // The list index is shifted by the header count to get the adapter position.
        notifyItemInserted(position + getHeaderCount());
    }

    /**
     * 添加全部
     */
    public final void addAll(@NonNull List<T> datas) {
        // Null or empty input is ignored, and no notify call is sent.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int position = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(position + getHeaderCount(), datas.size());
    }

    public final void addAll(@IntRange(from = 0) int position, @NonNull List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }

        // An index outside 0 to size leaves the list unchanged; an index equal to size appends.
        if (position < 0 || position > mDatas.size()) {
            return;
        }
        mDatas.addAll(position, datas);
        notifyItemRangeInserted(position + getHeaderCount(), datas.size());
    }

    /**
     * 移除元素
     */
    public final void remove(@NonNull T data) {
        // indexOf finds the first equal element, so only one of several duplicates is removed.
        int position = mDatas.indexOf(data);
        if (position != -1) {
            remove(position);
        }
    }

    /**
     * 移除元素
     */
    public final void remove(@NonNull int position) {
        mDatas.remove(position);
        int newPosition = position + getHeaderCount();
        // After the removal notice, rows from the removed spot onward are marked changed so their
        // bound positions refresh. The count passed is the whole data size.
        notifyItemRemoved(newPosition);
        notifyItemRangeChanged(newPosition, getDataSize());
    }

    /**
     * 移除集合
     */
    public final void removeAll(@NonNull List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mDatas.removeAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 保留数据
     */
    public final void retainAll(@NonNull List<T> datas) {
        // An empty list is ignored, whereas List.retainAll given an empty list would clear
        // everything.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mDatas.retainAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 更新
     */
    public final void set(@NonNull T oldData, @NonNull T data) {
        set(mDatas.indexOf(oldData), data);
    }

    /**
     * 更新
     */
    public final void set(@IntRange(from = 0) int position, @NonNull T data) {
        // Out-of-range positions are ignored. This includes the -1 that set(oldData, data) passes
        // when oldData is absent.
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        mDatas.set(position, data);
        notifyItemChanged(position + getHeaderCount());
    }

    /**
     * 替换全部
     */
    public final void replaceAll(@Nullable List<T> datas) {

        // Passing the current list itself only triggers a full refresh. Passing a different list
        // that is null or empty clears the adapter.
        if (mDatas != datas) {
            if (datas == null || datas.isEmpty()) {
                clear();
                return;
            }
        } else {
            notifyDataSetChanged();
            return;
        }

        // When the adapter starts empty, the new items are appended and reported as one inserted
        // range.
        if (mDatas.isEmpty()) {
            addAll(datas);
        } else {
            int oldHeader = getHeaderCount();
            int oldSize = getDataSize();

            int newSize = datas.size();

            // The list is cleared and refilled in place, so mDatas stays the same list object.
            mDatas.clear();
            mDatas.addAll(datas);

            // Rows both lists share are reported changed, and the rest are reported removed or
            // inserted. With a header count of 1, an old size of 5 and a new size of 3: 3 rows
            // change from position 1, and 2 rows are removed from position 4.
            if (oldSize > newSize) {
                notifyItemRangeChanged(oldHeader, newSize);
                notifyItemRangeRemoved(oldHeader + newSize, (oldSize - newSize));
            } else if (oldSize == newSize) {
                notifyItemRangeChanged(oldHeader, newSize);
            } else {
                notifyItemRangeChanged(oldHeader, oldSize);
                notifyItemRangeInserted(oldHeader + oldSize, (newSize - oldSize));
            }
        }
    }

    /**
     * 是否包含
     */
    public final boolean contains(@NonNull T data) {
        return mDatas.contains(data);
    }

    /**
     * 是否包含
     */
    public final boolean containsAll(@NonNull List<T> datas) {
        // A null or empty query returns false, whereas List.containsAll would return true for an
        // empty one.
        if (datas == null || datas.isEmpty()) {
            return false;
        }
        return mDatas.containsAll(datas);
    }

    /**
     * 清空
     */
    public final void clear() {
        // Notifies only when something was actually removed.
        if (mDatas.size() > 0) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnItemOptListener(OnItemOptListener<T> onItemOptListener) {
        this.mOnItemOptListener = onItemOptListener;
    }

    /**
     * The type code is chosen by the subclass, and nothing happens when no listener is set.
     */
    protected void handleEvent(View view, T t, int position, int type) {
        if (mOnItemOptListener != null) {
            mOnItemOptListener.onOpt(view, t, position, type);
        }
    }

    public interface OnItemOptListener<T> {
        void onOpt(View view, T t, int position, int type);
    }

    public interface IViewHolder<T> {
        void bindData(int position, T t);

        void bindImg(int position, T t);

        void bindEvent(int position, T t);
    }
}
