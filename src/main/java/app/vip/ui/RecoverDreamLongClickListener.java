/*
 * Opens a bottom-anchored dialog for a long-pressed dream row. It acts only when the adapter has a
 * listener, which it casts to RecycleListFragment.DreamActionHandler. It stores the dream as the
 * fragment's selectedItem, then wires four views of dialog_recover_dream to the dialog and to the
 * fragment's actionNow2 and deleteItemAction runnables.
 */
package app.vip.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.ViewUtils;
import app.dialog.DismissListener;
import app.dialog.DismissOnClickListener;
import app.dialog.DismissThenRunListener;
import app.dialog.RunAndDismissCancelListener;
import app.dream.model.DreamInfo;
import app.list.RecycleListFragment;
import com.jalroto.jalroto.R;

public final class RecoverDreamLongClickListener implements View.OnLongClickListener {

    public final DreamRecordAdapter adapter;
    public final DreamInfo dream;

    public RecoverDreamLongClickListener(DreamRecordAdapter adapter, DreamInfo dream) {
        this.adapter = adapter;
        this.dream = dream;
    }

    @Override
    public final boolean onLongClick(View view) {
        DreamRecordAdapter.DreamActionListener dreamActionListener = adapter.listener;
        if (dreamActionListener != null) {
            DreamInfo dreamInfo = this.dream;
            RecycleListFragment.DreamActionHandler dreamActionHandler = (RecycleListFragment.DreamActionHandler) dreamActionListener;

            DreamInfo dreamInfo2 = dreamInfo;
            // Set before the dialog appears, so the fragment already holds this row's dream when
            // any dialog action runs.
            dreamActionHandler.fragment.selectedItem = dreamInfo2;
            final FragmentActivity activity = dreamActionHandler.fragment.getActivity();
            Runnable reloadAction = dreamActionHandler.fragment.actionNow2;
            Runnable deleteAction = dreamActionHandler.fragment.deleteItemAction;
            final Dialog dialog = new Dialog(activity, R.style.FullScreenDialog);
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_recover_dream, null, false);
            dialog.setContentView(inflate);
            // 80 is Gravity.BOTTOM, which pins the window to the bottom edge of the screen.
            dialog.getWindow().setGravity(80);
            ViewUtils.setClickListener(inflate.findViewById(R.id.dialog_price_placeholder), new DismissListener(dialog), true);
            ViewUtils.setClickListener(inflate.findViewById(R.id.delete_tv), new DismissThenRunListener(dialog, deleteAction), true);
            ViewUtils.setClickListener(inflate.findViewById(R.id.recover_tv), new RunAndDismissCancelListener(reloadAction, dialog, 1), true);
            ViewUtils.setClickListener(inflate.findViewById(R.id.cancel_tv), new DismissOnClickListener(dialog, 0), true);
            // Outside touches don't dismiss the dialog; the placeholder view is wired with a
            // DismissListener instead.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        // Returning false reports the long press as unhandled to the framework, even when the
        // dialog was shown.
        return false;
    }
}
