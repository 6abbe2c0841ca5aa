/*
 * Handles the outcome of applying an avatar frame for AvatarFrameEditFragment: kind 0 is treated
 * as success, any other kind as failure. On success it copies the chosen frame's URL into the
 * stored user info and marks that frame as selected in the frame list.
 */
package app.list;

import com.jalroto.jalroto.util.ToastUtil;

import com.dream.feature.model.vip.VipFrameItem;

import java.util.Iterator;

import lf.ThrowingConsumer;
import app.user.UserInfo;
import app.user.UserSessionManager;

public final class FrameApplyConsumer implements ThrowingConsumer {
    public final AvatarFrameEditFragment owner;
    public final int kind;

    public FrameApplyConsumer(AvatarFrameEditFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        switch (this.kind) {
            case 0: {
                AvatarFrameEditFragment owner = this.owner;
                ToastUtil.show("设置成功");
                // The lookup runs only with a non-empty list and a frameId other than -1000; the
                // first item whose frame_id matches wins and ends the loop.
                if (owner.frameItems != null && !owner.frameItems.isEmpty() && owner.frameId != -1000) {
                    Iterator<?> it = owner.frameItems.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        VipFrameItem frameItem = (VipFrameItem) it.next();
                        if (frameItem != null && frameItem.frame_id == owner.frameId) {
                            UserSessionManager manager = UserSessionManager.Holder.INSTANCE;
                            String frameUrl = frameItem.frame_url;
                            // Loads the stored user info, sets the new frame URL, saves it, then
                            // publishes it through userValue.
                            UserInfo userInfo = manager.loadUserInfo();
                            userInfo.frameUrl = frameUrl;
                            UserSessionManager.saveLoginInfo(userInfo);
                            manager.userValue.setValue(userInfo);
                            break;
                        }
                    }
                }
                // Runs even when no item matched, so the button text and the selection change
                // whatever the lookup found.
                owner.dressNowButton.setText("取消装扮");
                owner.frameAdapter.selectedFrameId = owner.frameId;
                owner.frameAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                ToastUtil.show("设置失败");
                break;
            }
        }
    }
}
