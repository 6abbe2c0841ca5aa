/*
 * Long-press handler for a user row. It shows an ActionSheet on the list's activity with a single
 * unban item that carries ActionTask kind 0 for this user.
 */
package app.list3;

import android.view.View;

import app.base2.BaseActivity;
import app.bottomsheet.ActionSheet;
import app.core.ResourceUtils;
import app.user.UserInfo;

import com.jalroto.jalroto.R;

import java.util.ArrayList;

public final class UnbanClickListener implements View.OnLongClickListener {
    public final LongClickBinder binder;
    public final UserInfo user;

    public UnbanClickListener(LongClickBinder longClickBinder, UserInfo userInfo) {
        this.binder = longClickBinder;
        this.user = userInfo;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        LongClickBinder longClickBinder = this.binder;
        UserInfo userInfo = this.user;
        longClickBinder.getClass();
        ActionSheet actionSheet = new ActionSheet();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ActionSheet.Item(ResourceUtils.getString(R.string.unban_user_0), true, new ActionTask(0, longClickBinder, userInfo), 0));
        actionSheet.setItems(arrayList);
        actionSheet.show((BaseActivity) ((RecyclerHolder) longClickBinder.context).activity);
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
