/*
 * Binds draft entities into rows of item_fantasy_draft; each holder fills its row in bindData and
 * wires its taps in bindEvent. Taps go back through handleEvent with an option type: 1 for a tap
 * on the row and 0 for a tap on the delete icon. The icon shows only while edit mode is on, and
 * showEdit switches that mode for the whole list.
 */
package com.jalroto.jalroto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.write.response.DraftFantasyEntity;
import com.quadaren.jalroto.base.BaseCommonAdapter;

/**
 * The drafts list: each row shows the draft's text; a tap opens it (type 1), and in edit mode a
 * delete button shows that asks to delete it (type 0).
 */
public class DraftsAdapter extends BaseCommonAdapter<DraftFantasyEntity> {

    /**
     * These option codes are handed to handleEvent so the owner of the adapter can tell a delete
     * from an open.
     */
    private static final int OPT_TYPE_DELETE = 0;
    private static final int OPT_TYPE_EDIT = 1;
    /**
     * Shared by every holder and read in bindData, so a change takes effect only on rows bound
     * after it.
     */
    private boolean isEdit;

    public DraftsAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Rebinds all rows so that each visible delete icon shows or hides at once.
     */
    public void showEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        return R.layout.item_fantasy_draft;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements IViewHolder<DraftFantasyEntity> {
        private final TextView tvContent;
        private final ImageView ivDelete;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_draft_content);
            ivDelete = itemView.findViewById(R.id.iv_draft_delete);
        }

        @Override
        public void bindData(int position, DraftFantasyEntity entity) {
            tvContent.setText(entity.getContent());
            // Set on every bind because holders are reused, and a recycled row could otherwise
            // keep the other state.
            ivDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        }

        @Override
        public void bindImg(int position, DraftFantasyEntity entity) {
        }

        @Override
        public void bindEvent(int position, DraftFantasyEntity entity) {
            // Listeners are set again on each bind so they capture this row's entity and position,
            // not those of the row's earlier use.
            itemView.setOnClickListener(v -> handleEvent(v, entity, OPT_TYPE_EDIT, position));
            ivDelete.setOnClickListener(v -> handleEvent(v, entity, OPT_TYPE_DELETE, position));
        }
    }
}
