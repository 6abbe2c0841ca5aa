/*
 * Lists locally stored drafts of dreams that failed to publish, and lets the user delete one or
 * reopen it for editing. The list comes from the DraftDataUtil singleton and is handed to the
 * adapter. After each deletion the list is written back with save. An edit toggle switches the
 * adapter into a mode where rows offer deletion, and deleting the last draft leaves that mode and
 * shows the empty layout.
 */
package com.jalroto.jalroto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.adapter.DraftsAdapter;
import com.jalroto.jalroto.base.activity.BaseFantasyActivity;
import com.jalroto.jalroto.write.activity.WriteDreamActivity;
import com.jalroto.jalroto.write.response.DraftFantasyEntity;
import com.jalroto.jalroto.write.util.DraftDataUtil;
import com.quadaren.jalroto.utils.ScreenUtil;
import com.quadaren.jalroto.utils.SingletonToastUtil;
import com.quadaren.jalroto.widget.dialog.MaterialDialog;
import com.quadaren.jalroto.widget.emptylayout.EmptyLayout;

import java.util.List;

/**
 * 草稿箱
 */
public class DraftsActivity extends BaseFantasyActivity {

    @BindView(R.id.rlTop)
    FrameLayout rlTop;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EmptyLayout emptyLayout;

    /**
     * Drafts in store order; positions reported by the adapter index into this same list.
     */
    private List<DraftFantasyEntity> list;

    private DraftsAdapter adapter;

    /**
     * Whether rows currently show their edit controls; the edit button's text mirrors it.
     */
    private boolean isEdit;

    public static void showActivity(Context context) {
        Intent intent = new Intent(context, DraftsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_drafts;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The list is read here and again when the page comes back (onRestart); every change is written back through save.
        list = DraftDataUtil.getInstance().getList();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        rlTop.setPadding(0, ScreenUtil.getStatusHeight(this), 0, 0);

        emptyLayout = new EmptyLayout(this, recyclerView, 0);
        emptyLayout.changeEmptyShowMsg("收纳发布失败的梦~");
        emptyLayout.hideEmptyRefreshBtn();
        adapter = new DraftsAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        ivBack.setOnClickListener(v -> finish());
        tvEdit.setOnClickListener(v -> {
            toggleEditStatus();
        });
        // Type 0 asks to delete the row, and type 1 reopens it in WriteDreamActivity by its
        // position in the list.
        adapter.setOnItemOptListener((v, entity, type, position) -> {
            if (type == 0) {
                deleteDraft(position);
            } else if (type == 1) {
                WriteDreamActivity.showActivity(this, position);
            }
        });
    }

    private void deleteDraft(int position) {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("提示").setMessage("确定删除该内容？")
                .setNegativeButton("取消", v -> {
                    dialog.dismiss();
                })
                .setPositiveButton("确定", v -> {
                    dialog.dismiss();
                    delete(position);
                }).show();
    }

    private void delete(int position) {
        // The row is removed from the adapter and from the list at the same index, so both stay
        // aligned before the list is saved.
        adapter.remove(position);
        list.remove(position);
        if (list.isEmpty()) {
            emptyLayout.showEmpty();
            // With nothing left, edit mode is reset and the button goes back to its normal label.
            isEdit = false;
            tvEdit.setText("编辑");
        }
        DraftDataUtil.getInstance().save(list);
    }

    private void toggleEditStatus() {

        // Toggling is refused with a toast when there are no drafts, so edit mode never starts on
        // an empty list.
        if (list == null || list.isEmpty()) {
            SingletonToastUtil.showToast("暂无数据操作");
            return;
        }

        isEdit = !isEdit;

        tvEdit.setText(isEdit ? "完成" : "编辑");
        adapter.showEdit(isEdit);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A draft opened from here and published has left the store: show the store's list again.
        list = DraftDataUtil.getInstance().getList();
        adapter.replaceAll(list);
        bindData();
    }

    @Override
    protected void bindData() {
        super.bindData();
        // A null or empty list shows the empty layout; otherwise the adapter gets the full list.
        if (list == null || list.isEmpty()) {
            emptyLayout.showEmpty();
        } else {
            adapter.replaceAll(list);
        }
    }

}
