/*
 * An OnResumeListener that starts CaptureActivity from the given activity every time onResume is
 * called, and gives OnResumeListener.class as its key.
 */
package app.capture;

import android.content.Intent;

import com.dream.capture.activity.CaptureActivity;

import app.base2.BaseActivity;

import app.listener.OnResumeListener;

public final class CaptureLauncher implements OnResumeListener {


	@Override
	public final void onResume(BaseActivity activity) {
		activity.launchIntent(new Intent(activity, CaptureActivity.class));
	}

	@Override
	public final Class getKey() {
		return OnResumeListener.class;
	}
}
