/*
 * Binds the membership header's views to public fields once the fragment's view exists; nothing
 * here sets text, images or visibility, and vipInfo is not read in this class.
 */
package vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.fragment.BaseFragment;

import com.dream.feature.model.vip.VipInfo;
import com.dream.widget.VipImage;
import com.jalroto.jalroto.R;

/**
 * The VIP center's membership header, which the VIP info answer fills: title, action text,
 * avatar, name and badge, expiry, remaining chat and draw counts, and the open-VIP panel.
 */
public class VipCenterFragment extends BaseFragment {
    public VipInfo vipInfo;
    public TextView titleText;
    public TextView actionText;
    public VipImage avatarView;
    public TextView userNameText;
    public View vipBadge;
    public View vipPanel;
    public TextView expireText;
    public TextView chatCountText;
    public TextView drawCountText;
    public View openVipButton;

    /**
     * Runs after the view is created, so every view field is null before this call; any lookup
     * returns null if the inflated layout lacks that id, and a caller writing to such a field
     * would then fail.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(R.id.title_tv);
        actionText = view.findViewById(R.id.vip_open_record);
        avatarView = view.findViewById(R.id.vip_avatar);
        userNameText = view.findViewById(R.id.vip_name);
        vipBadge = view.findViewById(R.id.vip_badge);
        vipPanel = view.findViewById(R.id.vip_title_rl);
        expireText = view.findViewById(R.id.vip_left_time);
        chatCountText = view.findViewById(R.id.chat_times_left_tv);
        drawCountText = view.findViewById(R.id.draw_times_left_tv);
        openVipButton = view.findViewById(R.id.vip_price_view);
    }
}
