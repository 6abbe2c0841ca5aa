/*
 * Lets the user choose how soon the private lock takes effect: at once, or after 1, 5 or 15
 * minutes. Each row click calls updateSelectedTime, which marks one of four indicator images and
 * writes the value into the LockModel JSON stored in MMKV under the per-user key. When the view is
 * created, the current model from PrivateLockManager preselects a row. With no model, no indicator
 * is changed.
 */
package passcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.setting.lock.LockModel;
import com.jalroto.jalroto.R;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import app.ui.fragment.BaseFragment;
import app.json.JsonAdapters;
import app.lock.PrivateLockManager;

/*选择私密锁生效时间*/
public class LockTimeFragment extends BaseFragment implements View.OnClickListener {

    public ImageView timeNowIv;
    public ImageView time1Iv;
    public ImageView time5Iv;
    public ImageView time15Iv;

    /**
     * Takes the minute count itself, not a row index. A value other than 0, 1, 5 or 15 unmarks all
     * four rows but is still stored.
     */
    public void updateSelectedTime(int selectedTime) {
        timeNowIv.setImageResource((selectedTime == 0) ? R.drawable.ic_pw_input : R.drawable.ic_not_select);
        time1Iv.setImageResource((selectedTime == 1) ? R.drawable.ic_pw_input : R.drawable.ic_not_select);
        time5Iv.setImageResource((selectedTime == 5) ? R.drawable.ic_pw_input : R.drawable.ic_not_select);
        time15Iv.setImageResource((selectedTime == 15) ? R.drawable.ic_pw_input : R.drawable.ic_not_select);
        // Read and write must build the same key: "KEY_PRIVATE_LOCK" plus
        // PrivateLockManager.getUserId().
        String lockJson = MMKV.defaultMMKV().decodeString(new StringBuilder("KEY_PRIVATE_LOCK").append(PrivateLockManager.getUserId()).toString(), null);
        // If nothing is stored for this user yet, only the indicators change; no model is created,
        // so the choice is not saved.
        if (!TextUtils.isEmpty(lockJson)) {
            HashMap adapters = JsonAdapters.typeAdapters;
            Gson gson = JsonAdapters.GsonHolder.gson;
            // The stored JSON is parsed, its time field replaced and the result written back with
            // the same Gson. The model's other stored fields, such as enable, keep their values.
            LockModel model = (LockModel) gson.fromJson(lockJson, LockModel.class);
            model.time = selectedTime;
            MMKV.defaultMMKV().encode(new StringBuilder("KEY_PRIVATE_LOCK").append(PrivateLockManager.getUserId()).toString(), gson.toJson(model));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and the four rows share this handler. Each row passes its minute count straight to
        // updateSelectedTime.
        if (id == R.id.back) {
            getActivity().finish();
        } else if (id == R.id.time_now_rl) {
            updateSelectedTime(0);
        } else if (id == R.id.time_1_rl) {
            updateSelectedTime(1);
        } else if (id == R.id.time_5_rl) {
            updateSelectedTime(5);
        } else if (id == R.id.time_15_rl) {
            updateSelectedTime(15);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lock_time, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView backIv = view.findViewById(R.id.back);
        backIv.setOnClickListener(this);
        RelativeLayout timeNowRl = view.findViewById(R.id.time_now_rl);
        timeNowRl.setOnClickListener(this);
        timeNowIv = view.findViewById(R.id.time_now_iv);
        RelativeLayout time1Rl = view.findViewById(R.id.time_1_rl);
        time1Rl.setOnClickListener(this);
        time1Iv = view.findViewById(R.id.time_1_iv);
        RelativeLayout time5Rl = view.findViewById(R.id.time_5_rl);
        time5Rl.setOnClickListener(this);
        time5Iv = view.findViewById(R.id.time_5_iv);
        RelativeLayout time15Rl = view.findViewById(R.id.time_15_rl);
        time15Rl.setOnClickListener(this);
        time15Iv = view.findViewById(R.id.time_15_iv);
        LinearLayout switchSetLl = view.findViewById(R.id.switch_set_ll);
        TextView nowTv = view.findViewById(R.id.time_now_tv);
        TextView oneTv = view.findViewById(R.id.time_1_tv);
        TextView fiveTv = view.findViewById(R.id.time_5_tv);
        TextView fifTv = view.findViewById(R.id.time_15_tv);
        // Preselection also goes through updateSelectedTime, so opening the screen rewrites the
        // stored model with the time it already had.
        LockModel model = PrivateLockManager.getLockModel();
        if (null != model) {
            updateSelectedTime(model.time);
        }
    }
}
