/*
 * Keyed callback told when an activity resumes.
 */
package app.listener;

import app.base2.BaseActivity;

public interface OnResumeListener extends Keyed {
    void onResume(BaseActivity activity);
}
