/*
 * Static profile screen for the host of a dream place. It parses the place from the KEY_ROOM_TYPE
 * argument and fills a title, avatar, name image and two motto views from drawable and string
 * resources. The default set is used when the place is missing, unparsed, or matches neither of
 * the two names checked below; in that case night mode only switches the motto drawable. The back
 * button finishes the hosting activity.
 */
package app.dalsania.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dream.feature.model.dalsania.DalsaNiaHost;
import com.jalroto.jalroto.R;

import app.json.JsonAdapters;
import app.ui.fragment.BaseFragment;

public class DalsaNiaHostFragment extends BaseFragment {
    public static final int DEFAULT_MODE;
    public ImageView backButton;
    public TextView titleView;
    public ImageView avatarView;
    public ImageView nameView;
    public ImageView descEnImage;
    public TextView descCnView;
    public DalsaNiaHost roomHost;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dream_room_host, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        try {
            if (bundle != null && bundle.containsKey("KEY_ROOM_TYPE")) {
                String roomJson = bundle.getString("KEY_ROOM_TYPE");
                // An empty JSON string is skipped before parsing. Parse exceptions are swallowed
                // and leave roomHost null.
                if (!TextUtils.isEmpty(roomJson)) {
                    roomHost = (DalsaNiaHost) JsonAdapters.GsonHolder.gson.fromJson(roomJson, DalsaNiaHost.class);
                }
            }
        } catch (Exception ignored) {
        }
        backButton = (ImageView) view.findViewById(R.id.dream_room_host_back);
        titleView = view.findViewById(R.id.host_title_tv);
        avatarView = (ImageView) view.findViewById(R.id.dream_room_host_avatar);
        nameView = (ImageView) view.findViewById(R.id.dream_room_host_name);
        descEnImage = (ImageView) view.findViewById(R.id.dream_room_host_desc_en);
        descCnView = (TextView) view.findViewById(R.id.dream_room_host_desc_cn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        int avatar;
        int name;
        int desc;
        int descCn;
        String title;
        // Both branches set the same avatar, name, Chinese motto and title; only the motto
        // drawable differs between night and day.
        if (isNightMode()){
            avatar = R.drawable.host_analyze_avatar;
            name = R.drawable.host_analyze_name;
            desc = R.drawable.host_analyze_motto_night;
            descCn = R.string.dream_room_analyze_motto;
            title = "解梦馆长";
        }else {
            desc = R.drawable.host_analyze_motto;
            avatar = R.drawable.host_analyze_avatar;
            name = R.drawable.host_analyze_name;
            descCn = R.string.dream_room_analyze_motto;
            title = "解梦馆长";
        }

        // A matching place name replaces every value, including the night motto, so these two
        // hosts show one motto drawable in both modes. The null checks send a failed parse to the
        // default set.
        if (roomHost != null && "补梦馆".equals(roomHost.place_name)){
            title = "补梦馆长";
            avatar = R.drawable.host_patch_avatar;
            name = R.drawable.host_patch_name;
            desc = R.drawable.host_patch_motto;
            descCn = R.string.dream_room_patch_motto;
        }else if (roomHost != null && "绘梦馆".equals(roomHost.place_name)){
            title = "绘梦馆长";
            avatar = R.drawable.host_draw_avatar;
            name = R.drawable.host_draw_name;
            desc = R.drawable.host_draw_motto;
            descCn = R.string.dream_room_draw_motto;
        }

        titleView.setText(title);
        avatarView.setImageResource(avatar);
        nameView.setImageResource(name);
        descEnImage.setImageResource(desc);
        descCnView.setText(descCn);
    }
}
