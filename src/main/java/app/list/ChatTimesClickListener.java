/*
 * Opens a dialog showing the remaining chat and draw counts from the host's VipInfo. Each count
 * appears as text and as a bar whose width is proportional to the remaining count over the total.
 */
package app.list;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core.DpUtils;
import app.core.ViewUtils;
import app.dialog.DialogDismissClickListener;

import com.dream.feature.model.vip.VipInfo;
import com.jalroto.jalroto.R;

public final class ChatTimesClickListener implements View.OnClickListener {
    public final VipHostFragment host;

    public ChatTimesClickListener(VipHostFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Before the VIP info has loaded, a tap does nothing.
        if (host.vipInfo != null) {
            FragmentActivity activity = host.getActivity();
            VipInfo info = host.vipInfo;
            int chatCount = info.chat_count;
            int chatCountTotal = info.chat_count_total;
            int drawCount = info.draw_count;
            int drawCountTotal = info.draw_count_total;
            Dialog dialog = new Dialog(activity);
            // Color 0 is fully transparent, so only the dialog layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.dialog_chat_times);
            ViewUtils.setClickListener(dialog.findViewById(R.id.close_iv), new DialogDismissClickListener(dialog), true);
            ((TextView) dialog.findViewById(R.id.chat_times_compare_tv))
                    .setText("剩余" + chatCount + "/" + chatCountTotal);
            ((TextView) dialog.findViewById(R.id.draw_times_compare_tv))
                    .setText("剩余" + drawCount + "/" + drawCountTotal);
            // progress bars are 200dp wide at full count
            View chatProgress = dialog.findViewById(R.id.progress_chat_view);
            LinearLayout.LayoutParams chatParams = (LinearLayout.LayoutParams) chatProgress.getLayoutParams();
            // Multiplying before dividing keeps integer precision. For example, with 3 of 10 chats
            // left and 200dp equal to 400px, the bar is 400*3/10 = 120px. A total of 0 gives width
            // 0 instead of dividing by zero.
            chatParams.width = chatCountTotal > 0 ? DpUtils.dpToPx(200.0F) * chatCount / chatCountTotal : 0;
            chatProgress.setLayoutParams(chatParams);
            View drawProgress = dialog.findViewById(R.id.progress_draw_view);
            LinearLayout.LayoutParams drawParams = (LinearLayout.LayoutParams) drawProgress.getLayoutParams();
            // The draw bar uses the same calculation as the chat bar.
            drawParams.width = drawCountTotal > 0 ? DpUtils.dpToPx(200.0F) * drawCount / drawCountTotal : 0;
            drawProgress.setLayoutParams(drawParams);
            // Taps outside the dialog do not dismiss it; the close icon's listener does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
