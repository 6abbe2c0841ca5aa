/*
 * Runs one of two owner-scoped actions chosen by type. Type 0 edits a comment's creation date:
 * non-subscribers get the VIP dialog with a RefreshTask, and subscribers get a bottom-aligned
 * full-screen dialog whose DatePickView is preset from createTime. Confirm hands the picker and
 * dialog to DateConfirmClickListener with a DialogCallback for the owner; cancel dismisses. Every
 * other type launches an activity through ActivityLauncher with a DispatchConsumer of type 4.
 */
package app.feed2;

import android.app.Dialog;
import android.view.Gravity;

import app.base2.BaseActivity;
import app.core.ViewUtils;
import app.dialog.DateConfirmClickListener;
import app.dialog.DialogUtils;
import app.dialog.DismissOnClickListener;
import app.dialog.SelectDateRunnable;
import app.dalsania.list.DispatchConsumer;
import app.dream.model.DreamInfo;
import app.user.UserSessionManager;
import com.dream.dialog.DatePickView;
import com.jalroto.jalroto.R;
import launcher.ActivityLauncher;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ModifyTimeTask implements Runnable {

    public final int type;
    public final CommentHolder owner;

    public ModifyTimeTask(CommentHolder owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                CommentHolder holder = owner;

                if (!UserSessionManager.Holder.INSTANCE.isSubscribed())
                    DialogUtils.showVipDialog((BaseActivity) ((CommentAdapter) holder.context).host, new RefreshTask(holder));
                else {
                    // 弹出修改创建时间对话框
                    DreamInfo dream = holder.model;
                    BaseActivity activity = (BaseActivity) ((CommentAdapter) holder.context).host;
                    String dreamTime = dream.createTime;

                    DialogCallback dateListener = new DialogCallback(holder);
                    Dialog dialog = new Dialog(activity, R.style.FullScreenDialog);
                    dialog.setContentView(R.layout.dialog_modify_time);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);

                    DatePickView datePickView = dialog.findViewById(R.id.date_pick_view);
                    try {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // createTime must match "yyyy-MM-dd HH:mm"; a null or unparsable value
                        // throws inside this try and the picker keeps its defaults.
                        calendar.setTime(dateFormat.parse(dreamTime));
                        int year = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, so 1 is added; a MONTH of 0 becomes month
                        // 1 for the picker.
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int date = calendar.get(Calendar.DATE);

                        datePickView.selectedYear = year;
                        datePickView.selectedMonth = month;
                        // The year and month go to the picker's fields and its day picker before
                        // the delayed day selection is posted.
                        datePickView.dayPicker.setYearAndMonth(year, month);

                        // The day is selected 100 ms later, after setYearAndMonth above has been
                        // issued for that year and month.
                        datePickView.postDelayed(new SelectDateRunnable(datePickView, year, month, date), 100);
                    } catch (Exception e) {
                    }

                    ViewUtils.setClickListener(dialog.findViewById(R.id.confirm), new DateConfirmClickListener(dateListener, datePickView, dialog), true);
                    ViewUtils.setClickListener(dialog.findViewById(R.id.cancel), new DismissOnClickListener(dialog, 1), true);
                    // The dialog closes only through its confirm or cancel button, not by tapping
                    // outside.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;
            default:
                CommentHolder holder4 = owner;
                ActivityLauncher.launch((BaseActivity) ((CommentAdapter) holder4.context).host, new DispatchConsumer(4, holder4));
                break;
        }
    }
}
