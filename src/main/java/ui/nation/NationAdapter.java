/*
 * RecyclerView adapter for a sectioned nation list: a search header, letter group titles and child
 * rows, each Item reporting its own view type (3, 2 and 1). onCreateViewHolder inflates the layout
 * for the type, and onBindViewHolder casts item and holder by the same type, so they always agree.
 * Child rows get a SelectResultClickListener that returns the code; the header gets a
 * ShowSearchClickListener that turns on search mode through searchHost.
 */
package ui.nation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalroto.jalroto.R;

import java.util.ArrayList;
import java.util.List;

public final class NationAdapter extends RecyclerView.Adapter<NationAdapter.ViewHolder>
{
    /**
     * Replaced by the constructor's list, held by reference; list order is display order.
     */
    public List<Item> items = new ArrayList<>();

    /**
     * 子项点击回调
     */
    public NationAdapter.FragmentHost host;
    /**
     * 搜索框点击回调
     */
    public NationAdapter.SearchHost searchHost;

    /**
     * 标签基类
     */
    public static abstract class Item
    {


        /**
         * Each subclass returns its own constant; getItemViewType forwards it and both switches
         * below branch on it.
         */
        public abstract int getViewType();
    }

    /**
     * 搜索标签
     */
    public static final class HeaderItem extends Item
    {
        @Override
        public final int getViewType()
        {
            // Type 3: header row, bound only to the search click listener.
            return 3;
        }
    }

    /**
     * 分组标签
     */
    public static final class GroupItem extends Item
    {
        public String text;

        @Override
        public final int getViewType()
        {
            // Type 2: group row whose text is shown as the letter.
            return 2;
        }
    }

    /**
     * 数据标签
     */
    public static final class ChildItem extends Item
    {
        public String name;
        public String code;
        public String extra;

        @Override
        public final int getViewType()
        {
            // Type 1: selectable row; its code is what a click returns.
            return 1;
        }
    }

    /**
     * ViewHolder 父类
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Common base so one adapter can create and bind all three holder kinds.
         */
        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * header 搜索框 ViewHolder
     */
    public static final class HeaderViewHolder extends ViewHolder
    {
        public RelativeLayout searchLayout;

        public HeaderViewHolder(View itemView)
        {
            super(itemView);

            searchLayout = itemView.findViewById(R.id.header_search);
        }
    }

    /**
     * 分组 ViewHolder
     */
    public static final class GroupViewHolder extends ViewHolder
    {
        public TextView letterText;

        public GroupViewHolder(View itemView)
        {
            super(itemView);

            letterText = itemView.findViewById(R.id.nation_letter);
        }
    }

    /**
     * 子项 ViewHolder
     */
    public static final class ChildViewHolder extends ViewHolder
    {
        public RelativeLayout rootLayout;
        public TextView nameText;
        public TextView codeText;

        public ChildViewHolder(View itemView)
        {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.child_rl);

            nameText = itemView.findViewById(R.id.nation_name);
            codeText = itemView.findViewById(R.id.nation_code);
        }
    }

    /**
     * Keeps src itself as items, so the caller's ordering is shown as is.
     */
    public NationAdapter(ArrayList<Item> src)
    {
        items = src;
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position)
    {
        // Delegates to the item, so a new row kind needs a new Item subclass plus a case in both
        // switches.
        return items.get(position).getViewType();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position)
    {
        Item item = items.get(position);

        // Same value RecyclerView used to create this holder, which keeps the casts below
        // matching.
        int viewType = getItemViewType(position);
        switch (viewType)
        {
            case 1:
            {
                ChildItem child = (ChildItem) item;
                ChildViewHolder childHolder = (ChildViewHolder) holder;
                childHolder.nameText.setText(child.name);
                childHolder.codeText.setText(child.code);
                // A fresh listener on each bind ties the click to this exact child.
                childHolder.rootLayout.setOnClickListener(new SelectResultClickListener(this, child));
            }
            break;

            case 2:
            {
                GroupItem group = (GroupItem) item;
                GroupViewHolder groupHolder = (GroupViewHolder) holder;
                groupHolder.letterText.setText(group.text);
            }
            break;

            case 3:
            {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // The header carries no data; only its click handler is set.
                headerHolder.searchLayout.setOnClickListener(new ShowSearchClickListener(this));
            }
            break;
        }
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Returned as null only for a type outside 1 to 3; the three Item subclasses shown return
        // just those.
        ViewHolder holder = null;
        switch (viewType)
        {
            case 1:
            {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_child, parent, false);
                holder = new ChildViewHolder(item);

                break;
            }

            case 2:
            {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_group, parent, false);
                holder = new GroupViewHolder(item);
            }
            break;

            case 3:
            {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_header, parent, false);
                holder = new HeaderViewHolder(item);
            }
            break;
        }
        return holder;
    }

    /**
     * Has no methods; SelectResultClickListener casts the host to NationItemListener.
     */
    public interface FragmentHost
    {
    }

    /**
     * Has no methods; ShowSearchClickListener casts the host to NationGroupListener.
     */
    public interface SearchHost
    {
    }
}
