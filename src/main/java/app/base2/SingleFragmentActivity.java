/*
 * Hosts a single fragment. Subclasses supply the fragment and may override the layout and the
 * container id. The fragment is added only on a fresh start.
 */
package app.base2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public abstract class SingleFragmentActivity extends BaseActivity {
    public abstract Fragment createFragment();

    public int getContainerId() {
        return android.R.id.content;
    }

    /**
     * Returning 0 skips setContentView, so the fragment goes into the default content view that
     * getContainerId points at.
     */
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        // A non-null bundle means the activity is being restored and the fragment manager brings
        // back the earlier fragment. Adding another one here would stack a duplicate.
        if (bundle == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(getContainerId(), createFragment(), null);
            transaction.commit();
        }
    }
}
