/*
 * Handles a tap on a VIP frame row. When the adapter has a listener, it casts it to
 * AvatarFrameEditFragment's FrameSelectHandler, stores the frame id in that fragment and refreshes
 * the dress button with the matching frame's URL. It then marks the frame as selected in the
 * adapter and rebinds every row.
 */
package app.vip.ui;

import android.view.View;

import app.list.AvatarFrameEditFragment;
import com.dream.feature.model.vip.VipFrameItem;

import java.util.Iterator;
import java.util.List;

public final class FrameClickListener implements View.OnClickListener {
    public final VipFrameAdapter adapter;
    public final VipFrameItem frame;

    public FrameClickListener(VipFrameAdapter adapter, VipFrameItem frame) {
        this.adapter = adapter;
        this.frame = frame;
    }

    @Override
    public final void onClick(View view) {
        VipFrameAdapter.FrameSelectListener frameSelectListener = this.adapter.listener;
        if (frameSelectListener != null) {
            int i = this.frame.frame_id;
            AvatarFrameEditFragment.FrameSelectHandler frameSelectHandler = (AvatarFrameEditFragment.FrameSelectHandler) frameSelectListener;

            frameSelectHandler.fragment.frameId = i;
            List<VipFrameItem> list = frameSelectHandler.fragment.frameItems;
            // A linear scan stops at the first item whose frame_id matches; with no match, or a
            // null or empty list, the button is left unchanged.
            if (list != null && !list.isEmpty()) {
                Iterator<VipFrameItem> it = frameSelectHandler.fragment.frameItems.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    VipFrameItem next = it.next();
                    if (next.frame_id == i) {
                        frameSelectHandler.fragment.updateDressButton(next.frame_url);
                        break;
                    }
                }
            }
        }
        // Runs even without a listener, so the highlight always moves; notifyDataSetChanged
        // redraws each row's selectBg against the new id.
        this.adapter.selectedFrameId = this.frame.frame_id;
        this.adapter.notifyDataSetChanged();
    }
}
