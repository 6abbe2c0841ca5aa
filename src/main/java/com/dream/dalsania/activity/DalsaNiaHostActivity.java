/*
 * Opens the host fragment in the same way as the chat screen. The room host JSON from the
 * KEY_ROOM_TYPE extra is parsed into roomHost and written back out as the fragment's argument of
 * the same key.
 */
package com.dream.dalsania.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.dalsania.chat.DalsaNiaHostFragment;
import app.json.JsonAdapters;
import com.dream.feature.model.dalsania.DalsaNiaHost;

public class DalsaNiaHostActivity extends SingleFragmentActivity {
    public DalsaNiaHost roomHost;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Fragment createFragment() {
        Intent intent = getIntent();
        //取出房间的房主信息
        if (intent != null) {
            String jsonStr = intent.getStringExtra("KEY_ROOM_TYPE");
            // A missing or empty extra is not parsed, so roomHost keeps its earlier value. That
            // value is null on first creation, and in that case the argument then holds the JSON
            // text "null".
            if (!TextUtils.isEmpty(jsonStr)) {
                roomHost = (DalsaNiaHost) JsonAdapters.GsonHolder.gson.fromJson(
                        jsonStr, DalsaNiaHost.class);
            }
        }
        DalsaNiaHost host = roomHost;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ROOM_TYPE", JsonAdapters.GsonHolder.gson.toJson(host));
        Fragment fragment = new DalsaNiaHostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
