package app.listener;

import android.content.Context;

import androidx.activity.result.e_2;

import com.dream.setting.security.activity.BindPhoneActivity;

/**
 * Stored in ComponentRegistry under getKey; lookup yields null when unregistered.
 */
public interface BindPhoneListener extends Keyed {
    void onPrepareBindPhone(Context context);

    void onBindPhoneResult(e_2 result, BindPhoneActivity activity);
}
