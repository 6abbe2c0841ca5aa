/*
 * Static page: it inflates its layout, makes back finish the activity and shows an image chosen by
 * isNightMode.
 */
package app.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalroto.jalroto.R;

import app.ui.fragment.BaseFragment;

public class ToDreamsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_to_dreams, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View backRl = view.findViewById(R.id.back);
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ImageView iv = (ImageView) view.findViewById(R.id.to_dreamer_iv);
        // Chosen once in onViewCreated, so a mode change shows the other drawable only after the
        // view is recreated.
        iv.setImageResource(isNightMode() ? R.drawable.ic_to_dreamer_night : R.drawable.ic_to_dreamer_light);
    }
}
