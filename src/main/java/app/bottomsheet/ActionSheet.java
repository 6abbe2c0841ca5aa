package app.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroto.jalroto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet of actions, one row each, in list order. Tapping a row hides the sheet and runs
 * the row's action.
 */
public class ActionSheet extends BottomSheetFragment {

    public final ArrayList<Item> items = new ArrayList<>();

    public final void setItems(List<Item> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public final void addContent(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout rows = new LinearLayout(parent.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        for (Item item : items) {
            TextView row = (TextView) inflater.inflate(R.layout.item_action_sheet, rows, false);
            row.setText(item.text);
            // A warning action (such as unban) is shown in red.
            if (item.warning) {
                row.setTextColor(row.getContext().getColor(R.color.b_5_delete_alert_icon));
            }
            if (item.iconRes != 0) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is leaving: a back press the action makes (closing a page whose
                    // dream it deleted) is no longer the sheet's while it slides out.
                    if (!dismissing) {
                        ((app.base2.BaseActivity) requireActivity()).backPressHandlers.remove(lifecycleCallback);
                    }
                    hide();
                    item.action.run();
                }
            });
            rows.addView(row);
        }
        parent.addView(rows);
    }

    /**
     * One row: its text, whether it warns (shown in red), what it runs, and an icon (0 for none).
     */
    public static final class Item {
        public final String text;
        public final boolean warning;
        public final Runnable action;
        public final int iconRes;

        public Item(String text, boolean warning, Runnable action, int iconRes) {
            this.text = text;
            this.warning = warning;
            this.action = action;
            this.iconRes = iconRes;
        }
    }
}
