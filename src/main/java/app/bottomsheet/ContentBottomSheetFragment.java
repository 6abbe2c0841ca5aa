/*
 * Fills the sheet with another fragment: if content is set before the view is created, it is added
 * as a child fragment into the content container; with content null the sheet stays empty.
 */
package app.bottomsheet;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ContentBottomSheetFragment extends BottomSheetFragment {

    public Fragment content;

    @Override
    public final void addContent(LayoutInflater inflater, ViewGroup parent) {
        if (content != null) {
            FragmentManager fm = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();

            // The container found by its id in the bottom sheet layout is used as the target.
            transaction.add(parent.getId(), content,null);
            transaction.commit();
        }
    }
}
