/*
 * Builds a share sheet: it inflates its layout, gives each ShareTo value a button with that
 * value's icon and label, and sends each click to a DispatchClickListener of kind 1 that carries
 * the target. It keeps the download button's icon and label in fields. contentObserver is attached
 * to contentLive only from view creation until view destruction.
 */
package app.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.share.model.ShareTo;
import com.jalroto.jalroto.R;

import app.ui.action.ViewUpdateDispatcher;
import app.ui.fragment.BaseFragment;

import live.LiveValue2;

import share.DispatchClickListener;

/**
 * The share sheet of a dream (its argument is a ShareResultListener): one button per ShareTo
 * target. contentLive holds the path of the dream's saved image once it has been saved, and the
 * preview above the buttons shows it.
 */
public class ShareDialogFragment extends BaseFragment {
    /**
     * Indexed by ShareTo ordinal, so the first value uses share_to_0; a ShareTo with more than
     * four values would fall outside this array.
     */
    private static final int[] TARGET_IDS = {R.id.share_to_0, R.id.share_to_1, R.id.share_to_2, R.id.share_to_3};

    public final LiveValue2<String> contentLive = new LiveValue2<>();
    /**
     * Kind 10 bound to this fragment; it is added to contentLive's observers in onViewCreated.
     */
    public final ViewUpdateDispatcher contentObserver = new ViewUpdateDispatcher(10, this);
    public View downloadContainer;
    public View downloadDivider;
    public ImageView previewImage;
    public ImageView downloadIcon;
    public TextView downloadLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        downloadContainer = view.findViewById(R.id.share_download_container);
        downloadDivider = view.findViewById(R.id.share_download_divider);
        previewImage = view.findViewById(R.id.share_preview);
        for (ShareTo target : ShareTo.values()) {
            View item = view.findViewById(TARGET_IDS[target.ordinal()]);
            ImageView icon = item.findViewById(R.id.share_to_icon);
            TextView label = item.findViewById(R.id.share_to_label);
            icon.setImageResource(target.drawableId);
            label.setText(target.textId);
            item.setOnClickListener(new DispatchClickListener(1, this, target));
            // Only the download target's icon and label are kept in fields.
            if (target == ShareTo.DOWNLOAD) {
                downloadIcon = icon;
                downloadLabel = label;
            }
        }
        contentLive.observers.add(contentObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in onViewCreated, so contentLive stops reaching this fragment's
        // destroyed views; a recreated view adds the observer again.
        contentLive.observers.remove(contentObserver);
    }
}
