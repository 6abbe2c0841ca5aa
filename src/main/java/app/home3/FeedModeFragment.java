/*
 * Fills a bottom sheet with two feed-mode rows, elapse and random, marks the stored mode with a
 * check icon and sets a click handler on each row. addContent must run before updateModeCheck,
 * because updateModeCheck looks up its image views under rootView.
 */
package app.home3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.bottomsheet.BottomSheetFragment;
import app.core.ViewUtils;
import live.LiveValue2;
import app.settings.FeedSettings;
import app.ui.action.ClickHandler;
import app.ui.action.OnClickDispatcher;

import com.dream.home.model.FeedMode;
import com.jalroto.jalroto.R;

/**
 * BottomSheet's content fragment
 */
public class FeedModeFragment extends BottomSheetFragment {

    public View rootView;

    public LiveValue2<FeedMode> feedModeStore;

    @Override
    public void addContent(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot true, inflate returns the parent itself, so rootView is the sheet
        // container and later lookups search the whole container.
        rootView = inflater.inflate(R.layout.fragment_feed_mode_switch, parent, true);
        View elapseMode = rootView.findViewById(R.id.elapse_mode);
        FeedMode feedMode = FeedSettings.getFeedMode();
        updateModeCheck(feedMode);
        ViewUtils.setClickListener(elapseMode, new OnClickDispatcher(8, this), false);
        ViewUtils.setClickListener(rootView.findViewById(R.id.random_mode), new ClickHandler(4, this), false);
    }

    public void updateModeCheck(FeedMode mode) {
        ImageView elapseModeCheck = rootView.findViewById(R.id.elapse_mode_check);
        ImageView randomModeCheck = rootView.findViewById(R.id.random_mode_check);
        // Only ELAPSE checks the elapse row; any other mode, null included, checks the random row.
        if (mode == FeedMode.ELAPSE) {
            elapseModeCheck.setImageResource(R.drawable.ic_checked_0);
            randomModeCheck.setImageResource(R.drawable.ic_uncheck_0);
        } else {
            randomModeCheck.setImageResource(R.drawable.ic_checked_0);
            elapseModeCheck.setImageResource(R.drawable.ic_uncheck_0);
        }
    }

}
