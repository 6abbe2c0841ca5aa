package app.bottomsheet;

import android.view.View;

import app.base2.BaseActivity;
import app.core.ResourceUtils;
import app.dream.model.DreamInfo;
import app.feed2.CommentAdapter;
import app.feed2.CommentHolder;
import app.feed2.LoadCommentsTask;
import app.feed2.ModifyTimeTask;
import app.feed2.ReportTask;
import app.user.UserSessionManager;

import com.dream.feature.model.publish.PublishType;

import com.jalroto.jalroto.R;

import java.util.ArrayList;

/**
 * A click that opens a sheet, by kind. 2: a feed post's more button opens the actions on its
 * dream: on one's own, change the time, edit and delete; on another's, report (then the reason)
 * and, on a public one, ban the author. 3: the report's reasons.
 */
public final class BottomSheetClickListener implements View.OnClickListener, Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public BottomSheetClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        run();
    }

    @Override
    public final void run() {
        CommentHolder holder = (CommentHolder) target;
        ArrayList<ActionSheet.Item> items = new ArrayList<>();
        switch (kind) {
            case 2:
                if (((DreamInfo) data).userId == UserSessionManager.Holder.INSTANCE.loadUserInfo().uid) {
                    items.add(new ActionSheet.Item(ResourceUtils.getString(R.string.modify_time), false, new ModifyTimeTask(holder, 0), 0));
                    items.add(new ActionSheet.Item(ResourceUtils.getString(R.string.edit_dream_0), false, new ModifyTimeTask(holder, 1), 0));
                    items.add(new ActionSheet.Item(ResourceUtils.getString(R.string.delete_0), true, new LoadCommentsTask(holder), 0));
                } else {
                    items.add(new ActionSheet.Item(ResourceUtils.getString(R.string.report_0), false, new BottomSheetClickListener(3, holder, data), 0));
                    // An anonymous post hides its author, who can't be blocked from it.
                    if (((DreamInfo) data).publishType == PublishType.PUBLIC.id) {
                        items.add(new ActionSheet.Item(ResourceUtils.getString(R.string.ban_user_0), true, new androidx.activity.b_2(7, holder), 0));
                    }
                }
                break;
            case 3:
                items.add(new ActionSheet.Item(ResourceUtils.getString(R.string.report_reason_1), false, new ReportTask(holder, 1), 0));
                items.add(new ActionSheet.Item(ResourceUtils.getString(R.string.report_reason_2), false, new ReportTask(holder, 2), 0));
                break;
            default:
                return;
        }
        ActionSheet sheet = new ActionSheet();
        sheet.setItems(items);
        sheet.show((BaseActivity) ((CommentAdapter) holder.context).host);
    }
}
