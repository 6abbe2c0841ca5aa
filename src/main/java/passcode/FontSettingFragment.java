/*
 * Shows the font size choice screen. It inflates the layout, reads the stored "font_size" mode
 * from the default MMKV store, marks the matching option as selected and wires the back button and
 * both option images to their click listeners. Mode 1 selects the large option; any other value
 * selects the default one, including a key that was never written.
 */
package passcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

import app.ui.fragment.BaseFragment;

public class FontSettingFragment extends BaseFragment {

    public ImageView backIv;
    public ImageView defaultFontIv;
    public ImageView largeFontIv;

    /**
     * Fallback for decodeInt when "font_size" has never been written, so a fresh install shows the
     * default option as selected.
     */
    public static final int FONT_SIZE_MODE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_font, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backIv = view.findViewById(R.id.back);
        defaultFontIv = view.findViewById(R.id.font_default_iv);
        largeFontIv = view.findViewById(R.id.font_large_iv);

        int currentFontMode = MMKV.defaultMMKV().decodeInt("font_size", FONT_SIZE_MODE);
        if (currentFontMode == 1) {
            largeFontIv.setImageResource(R.drawable.ic_pw_input);
            defaultFontIv.setImageResource(R.drawable.ic_not_select);
        } else {
            defaultFontIv.setImageResource(R.drawable.ic_pw_input);
            largeFontIv.setImageResource(R.drawable.ic_not_select);
        }
        backIv.setOnClickListener(new BackClickListener(this));
        defaultFontIv.setOnClickListener(new FontSizeNormalListener(this));
        largeFontIv.setOnClickListener(new FontSizeLargeListener(this));
    }
}
