/*
 * Keyed share hooks: start a share of a given type, or build a share Fragment from a template,
 * title and description.
 */
package app.listener;

import app.base2.BaseActivity;

import androidx.fragment.app.Fragment;

public interface ShareProvider extends Keyed {
    void onShare(BaseActivity activity, int type);
    Fragment createShareData(int template, String title, String description);
}
