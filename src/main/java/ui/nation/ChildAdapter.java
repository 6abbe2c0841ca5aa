/*
 * RecyclerView adapter for a flat list of ChildItem entries, each row showing name and code from
 * the adapter_child layout. Binding attaches a ChildClickListener holding this adapter and the
 * item; on click it reads the host field to return the chosen code to the activity, so host has to
 * be set for clicks to do anything.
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

public final class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildItemViewHolder>
{
    /**
     * Replaced by the constructor's list, which is kept by reference; changes to it show only
     * after a notify call.
     */
    public List<NationAdapter.ChildItem> items = new ArrayList<>();

    public static final class ChildItemViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout rootLayout;
        public TextView nameText;
        public TextView codeText;

        public ChildItemViewHolder(View itemView)
        {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.child_rl);

            nameText = itemView.findViewById(R.id.nation_name);
            codeText = itemView.findViewById(R.id.nation_code);
        }
    }

    public ChildAdapter(ArrayList<NationAdapter.ChildItem> src)
    {
        items = src;
    }

    /**
     * 结果 host
     */
    public ChildHost host;

    /**
     * Has no methods; ChildClickListener casts the host to NationSelectedListener, so the value
     * set must be of that type.
     */
    public interface ChildHost
    {
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @NonNull
    @Override
    public final ChildItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_child, parent, false);
        return new ChildItemViewHolder(item);
    }

    @Override
    public final void onBindViewHolder(ChildItemViewHolder holder, int position)
    {
        NationAdapter.ChildItem item = items.get(position);

        holder.nameText.setText(item.name);
        holder.codeText.setText(item.code);
        // A new listener on each bind, so a recycled row always refers to the item now at its
        // position.
        holder.rootLayout.setOnClickListener(new ChildClickListener(this, item));
    }
}
