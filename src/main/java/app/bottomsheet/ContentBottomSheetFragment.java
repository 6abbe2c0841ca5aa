package app.bottomsheet;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;

/**
 * Puts content into the sheet as a child fragment. It must be set before the view is created, or
 * the sheet stays empty.
 */
public class ContentBottomSheetFragment extends BottomSheetFragment {

    public Fragment content;

    @Override
    public final void addContent(LayoutInflater inflater, ViewGroup parent) {
        if (content != null) {
            x_2 fm = getChildFragmentManager();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);

            // parent is the content container found by id, so getId() names a real container.
            transaction.g(parent.getId(), content,null, 1);
            transaction.d();
        }
    }
}
