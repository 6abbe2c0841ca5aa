/*
 * Keyed callbacks around phone binding: one given a Context before the flow, one given the result
 * launcher and the BindPhoneActivity.
 */
package app.listener;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;

import com.dream.setting.security.activity.BindPhoneActivity;

public interface BindPhoneListener extends Keyed {
    void onPrepareBindPhone(Context context);

    void onBindPhoneResult(ActivityResultLauncher result, BindPhoneActivity activity);
}
