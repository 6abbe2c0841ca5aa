/*
 * Lets the user preview an avatar frame and equip or remove it. Selecting a frame in the list goes
 * through FrameSelectHandler, which records frameId and calls updateDressButton. The label that
 * updateDressButton sets also serves as state: the button's click handler reads that text to
 * choose between the equip request and the remove request. Each request keeps its own Disposable,
 * and starting a new request disposes the previous one in the same slot.
 */
package app.list;

import com.dream.architecture.rxjava.RxSchedulers;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.DispatchConsumer;
import app.dalsania.list.MultiCallback;
import app.inputcontent.CallbackDispatcher;
import app.net.Preconditions;
import app.net.RetrofitClient;
import app.ui.fragment.BaseFragment;
import app.user.UserSessionManager;
import app.util.CollectionUtils;
import app.vip.VipApi;
import app.vip.ui.VipFrameAdapter;

import com.dream.feature.model.vip.VipFrameItem;
import com.dream.widget.VipImage;
import com.jalroto.jalroto.R;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import model.vip.FrameIdRequest;
import model.vip.VipRequest60004;
import model.vip.VipRequest60006;

public class AvatarFrameEditFragment extends BaseFragment {
    public static final int NONE = 0;
    public RelativeLayout editBgLayout;
    public VipImage avatarFrameView;
    public TextView dressNowButton;
    public RecyclerView frameList;
    /**
     * The value -1000 means no frame has been chosen yet; the equip path checks for exactly this
     * value before sending a request.
     */
    public int frameId = NONE - 1000;
    public List<VipFrameItem> frameItems;
    public VipFrameAdapter frameAdapter;
    public Disposable infoDisposable;
    public Disposable equipDisposable, unequipDisposable;

    /**
     * This has the same body as FrameSelectHandler.updateFrame, so selecting a frame stores its id
     * and then refreshes the preview and the button.
     */
    public VipFrameAdapter.FrameSelectListener frameListener =
            new FrameSelectHandler(this) {
                @Override
                public void updateFrame(int id, String url) {
                    frameId = id;
                    updateDressButton(url);
                }
            };

    /**
     * Shows the avatar with the given frame at size 30 and labels the button by comparing url with
     * the frame the user already wears. A match gives the remove label 取消装扮 and any other url
     * gives the equip label 立即装扮. For example, if the user wears frame A and selects B, the
     * preview shows B and the button reads the equip label.
     */
    public final void updateDressButton(String url) {
        UserSessionManager sessionManager = UserSessionManager.SingletonHolder.INSTANCE;
        if (TextUtils.equals(url, sessionManager.loadUserInfo().frameUrl)) {
            avatarFrameView.setAvatarWithFrame(sessionManager.loadUserInfo().avatar, 30, url, true);
            dressNowButton.setText("取消装扮");
        } else {
            avatarFrameView.setAvatarWithFrame(sessionManager.loadUserInfo().avatar, 30, url, true);
            dressNowButton.setText("立即装扮");
        }
        // TextUtils.isEmpty is true for both null and "", so a frame with no url hides the button
        // entirely.
        dressNowButton.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_frame, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editBgLayout = view.findViewById(R.id.frame_edit_bg_rl);
        if (isNightMode()) editBgLayout.setBackgroundColor(CollectionUtils.parseColor("#111213"));
        avatarFrameView = view.findViewById(R.id.avatar_frame_iv);
        dressNowButton = view.findViewById(R.id.dress_now_btn);
        dressNowButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The branch is chosen by the label updateDressButton wrote, so these
                        // literals must match the ones set there exactly.
                        if (TextUtils.equals("立即装扮", dressNowButton.getText())) {
                            // No frame has been selected, so there is nothing to equip and the
                            // screen simply closes.
                            if (frameId == NONE - 1000) {
                                getActivity().finish();
                                return;
                            }
                            // Disposing the earlier request first means equipDisposable tracks at
                            // most one equip call.
                            if (equipDisposable != null) equipDisposable.dispose();
                            // The FrameApplyConsumer built with 0 receives the success result and
                            // the one built with 1 receives the error; the remove path reuses the
                            // 1 variant for its own error.
                            equipDisposable =
                                    RxSchedulers.ioToMain(
                                                    RetrofitClient.create(VipApi.class)
                                                            .postVipCoupon(new FrameIdRequest(frameId)))
                                            .subscribe(
                                                    new FrameApplyConsumer(AvatarFrameEditFragment.this, 0),
                                                    new FrameApplyConsumer(AvatarFrameEditFragment.this, 1));
                        } else {
                            // Any label other than the equip label takes the remove path, which
                            // posts VipRequest60006 through postVipUpgrade.
                            if (unequipDisposable != null) unequipDisposable.dispose();
                            unequipDisposable =
                                    RxSchedulers.ioToMain(
                                                    RetrofitClient.create(VipApi.class)
                                                            .postVipUpgrade(new VipRequest60006()))
                                            .subscribe(
                                                    new CallbackDispatcher(16, AvatarFrameEditFragment.this),
                                                    new FrameApplyConsumer(AvatarFrameEditFragment.this, 1));
                        }
                    }
                });
        frameList = view.findViewById(R.id.frame_rv);
        view.findViewById(R.id.back)
                .setOnClickListener(new View.OnClickListener() { public void onClick(View v) { getActivity().finish(); }});
        // Both sides of the comparison are the worn frame, so the button starts with the remove
        // label, or is hidden if no frame is worn.
        updateDressButton(UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().frameUrl);
        // If the view is created again, the earlier frame-list request is dropped before a new one
        // starts.
        if (infoDisposable != null) infoDisposable.dispose();
        infoDisposable =
                RxSchedulers.ioToMain(
                                RetrofitClient.create(VipApi.class)
                                        .getVipFrames(new VipRequest60004()))
                        .subscribe(
                                new MultiCallback(20, this),
                                new DispatchConsumer(16, this));
    }

    @Override
    public void onDestroyView() {
        Preconditions.dispose(infoDisposable);
        super.onDestroyView();
    }

    /**
     * The frame list's listener, which FrameClickListener reaches the fragment through.
     */
    public static class FrameSelectHandler implements VipFrameAdapter.FrameSelectListener {
        public final AvatarFrameEditFragment fragment;

        public FrameSelectHandler(AvatarFrameEditFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The id is stored before the refresh, so a later tap on the equip label sends this
         * frame's id.
         */
        public void updateFrame(int id, String url) {
            fragment.frameId = id;
            fragment.updateDressButton(url);
        }
    }
}
