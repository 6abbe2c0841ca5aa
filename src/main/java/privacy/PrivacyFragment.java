package privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.core.ScreenMetrics;
import app.core.ViewUtils;
import app.ui.action.ClickDispatcher;
import app.ui.action.OnClickDispatcher;

import com.jalroto.jalroto.R;

/**
 * The privacy consent shown over the splash on the first start: agree stores the consent and goes on,
 * disagree closes the app.
 */
public class PrivacyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        // Dark status bar icons over the light page; agreeing switches them back.
        ScreenMetrics.setLightStatusBar(requireActivity().getWindow(), true);
        ViewUtils.setClickListener(view.findViewById(R.id.agree), new ClickDispatcher(15, this), true);
        ViewUtils.setClickListener(view.findViewById(R.id.disagree), new OnClickDispatcher(23, this), true);
        return view;
    }
}
