/*
 * Lock settings screen that shows whether the private lock is on and links to the set, modify and
 * lock-time screens. onResume reloads the LockModel from PrivateLockManager each time the screen
 * returns to the front, so changes made in the launched activities appear on return. It also keeps
 * the model in lockModel for SetPasswordClickListener to read. When the lock is enabled, the
 * toggle shows the close label and the options row with the lock delay appears; otherwise the row
 * is gone.
 */
package passcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.setting.lock.LockModel;
import com.jalroto.jalroto.R;

import app.core.ViewClickHelper;
import app.ui.fragment.BaseFragment;
import app.lock.PrivateLockManager;

public class LockSettingFragment extends BaseFragment {

    public ImageView backIv;
    public RelativeLayout modifyLockRl;
    public RelativeLayout needLockRl;
    /**
     * Null until the first onResume. A null model is treated as a disabled lock, both here and in
     * SetPasswordClickListener.
     */
    public LockModel lockModel = null;

    /**
     * 是否开启密码锁
     */
    public TextView openPwLockTv;
    public ImageView openLockIv;

    public LinearLayout lockOpenLl;
    public TextView timeTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_lock, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        lockModel = PrivateLockManager.getLockModel();
        if (null != lockModel && lockModel.enable) {
            openPwLockTv.setText("关闭隐私锁");
            openLockIv.setImageResource(R.drawable.ic_lock_open);
            lockOpenLl.setVisibility(View.VISIBLE);
            // A time of 0 means the lock applies at once. Any other value is shown as minutes,
            // e.g. 5 becomes "5分钟".
            if (lockModel.time == 0) {
                timeTv.setText("立即");
            } else {
                timeTv.setText(lockModel.time + "分钟");
            }
        } else {
            openPwLockTv.setText("开启隐私锁");
            openLockIv.setImageResource(R.drawable.ic_lock_close);
            lockOpenLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView modifyLockTitleTv = view.findViewById(R.id.modify_lock_title_tv);
        TextView needLockTitleTv = view.findViewById(R.id.need_lock_title_tv);
        backIv = view.findViewById(R.id.back);
        openPwLockTv = view.findViewById(R.id.open_pw_lock_tv);
        openLockIv = view.findViewById(R.id.open_lock_iv);
        lockOpenLl = view.findViewById(R.id.lock_open_ll);
        timeTv = view.findViewById(R.id.time_tv);
        ImageView modifyImageIv = view.findViewById(R.id.modify_lock_iv);
        // Both arrow images pick their drawable from the night-mode flag and end up with the same
        // image; only the order of the condition differs between the two lines.
        modifyImageIv.setImageResource(isNightMode() ? R.drawable.ic_arrow_right_1 : R.drawable.ic_arrow_right);
        ImageView needImageIv = view.findViewById(R.id.need_lock_iv);
        needImageIv.setImageResource(!isNightMode() ? R.drawable.ic_arrow_right : R.drawable.ic_arrow_right_1);
        RelativeLayout openLockRl = view.findViewById(R.id.open_lock_rl);
        modifyLockRl = view.findViewById(R.id.modify_lock_rl);
        needLockRl = view.findViewById(R.id.need_lock_rl);

        this.backIv.setOnClickListener(new LockSettingBackListener(this));
        ViewClickHelper.setClick(new SetPasswordClickListener(this), this.openLockIv);
        ViewClickHelper.setClick(new ModifyPasswordClickListener(this), this.modifyLockRl);
        ViewClickHelper.setClick(new LockTimeClickListener(this), this.needLockRl);
    }
}
