/*
 * Shows VIP avatar frames with two separate marks: selectIcon for the frame whose URL matches the
 * saved user's frameUrl, and selectBg for the frame last tapped, tracked in selectedFrameId. Taps
 * go through FrameClickListener, which updates selectedFrameId and rebinds all rows. When listener
 * is set, it also passes the choice to the editing fragment.
 */
package app.vip.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.user.UserSessionManager;
import com.bumptech.glide.Glide;
import com.dream.feature.model.vip.VipFrameItem;
import com.jalroto.jalroto.R;

import java.util.List;

public final class VipFrameAdapter extends RecyclerView.Adapter {
    /**
     * When non-null it must be AvatarFrameEditFragment's FrameSelectHandler, because
     * FrameClickListener casts it to that type.
     */
    public FrameSelectListener listener;
    public List<VipFrameItem> frames;
    /**
     * Starts at -1000 so no row shows selectBg before a tap, as long as no frame uses that id.
     */
    public int selectedFrameId = -1000;

    public interface FrameSelectListener {
    }

    public VipFrameAdapter(List<VipFrameItem> frames) {
        this.frames = frames;
    }


    @Override
    public final int getItemCount() {
        return this.frames.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameHolder frameHolder = (FrameHolder) holder;
        VipFrameItem frame = this.frames.get(position);
        // The saved user info is read on each bind; TextUtils.equals treats two nulls as equal, so
        // a frame with no URL is marked when the user has no frameUrl either.
        frameHolder.selectIcon.setVisibility(
                TextUtils.equals(UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().frameUrl, frame.frame_url) ? View.VISIBLE : View.GONE
        );
        Glide.with(frameHolder.frameImage).load(frame.frame_url).into(frameHolder.frameImage);
        frameHolder.frameName.setText(frame.frame_name);
        // For example, after a tap on frame id 5, only rows whose frame_id is 5 show selectBg.
        frameHolder.selectBg.setVisibility(selectedFrameId != frame.frame_id ? View.GONE : View.VISIBLE);
        // A new listener on each bind ties the click to the frame currently in this row.
        frameHolder.itemLayout.setOnClickListener(new FrameClickListener(this, frame));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false));
    }

    public static final class FrameHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public RelativeLayout selectBg;
        public ImageView frameImage;
        public TextView frameName;
        public ImageView selectIcon;

        public FrameHolder(View view) {
            super(view);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.item_frame_rl);
            this.selectBg = (RelativeLayout) view.findViewById(R.id.select_bg_view);
            this.frameImage = (ImageView) view.findViewById(R.id.frame_iv);
            this.frameName = (TextView) view.findViewById(R.id.frame_name_tv);
            this.selectIcon = (ImageView) view.findViewById(R.id.frame_select_iv);
        }
    }
}
