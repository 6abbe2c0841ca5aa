/*
 * Builds and shows two fixed dialogs, each with a transparent window background. One is a
 * confirm/cancel prompt whose buttons run an optional Runnable and then dismiss. The other is a
 * VIP prompt that outside touches cannot close.
 */
package app.dialog;

import app.bottomsheet.DialogActionListener;
import app.core.ViewUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalroto.jalroto.R;

import permission.ClickHandler;

public final class DialogUtils {

    /**
     * Empty marker type. DateConfirmClickListener stores a DialogCallback under this type and
     * casts it back to reach the owner.
     */
    public interface DateSelectCallback {
    }

    public static void showSimpleDialog(Context context, String content, String confirmText, Runnable onConfirm, String cancelText, Runnable onCancel) {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_simple);
        ((TextView) dialog.findViewById(R.id.content)).setText(content);
        TextView confirmView = (TextView) dialog.findViewById(R.id.confirm);
        // Empty or null text keeps the layout's own label; the cancel button follows the same
        // rule.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        // Either Runnable may be null; the listener skips a null one and still dismisses the
        // dialog.
        ViewUtils.setOnClick(confirmView, new RunAndDismissListener(onConfirm, dialog, 0), true);
        TextView cancelView = (TextView) dialog.findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        ViewUtils.setOnClick(cancelView, new RunAndDismissCancelListener(onCancel, dialog, 0), true);
        dialog.show();
    }

    public static void showVipDialog(androidx.fragment.app.FragmentActivity fragmentActivity, Runnable runnable) {
        Dialog dialog = new Dialog(fragmentActivity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_vip);
        ViewUtils.setOnClick(dialog.findViewById(R.id.open_vip), new DialogActionListener(1, runnable, dialog), true);
        ViewUtils.setOnClick(dialog.findViewById(R.id.cancel), new ClickHandler(4, dialog), true);
        // Only outside touches are blocked; the dialog stays cancelable with the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
