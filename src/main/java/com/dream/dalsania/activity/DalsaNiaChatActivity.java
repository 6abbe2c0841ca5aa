/*
 * Opens the chat fragment for a room. It reads the room host as JSON from the launching intent's
 * KEY_ROOM_TYPE extra, parses it with the shared Gson into roomHost, and then serializes it again
 * into the fragment's arguments under the same key.
 */
package com.dream.dalsania.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.dalsania.chat.DalsaNiaChatFragment;
import app.json.JsonAdapters;
import com.dream.feature.model.dalsania.DalsaNiaHost;

public class DalsaNiaChatActivity extends SingleFragmentActivity {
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
            roomHost = (DalsaNiaHost) JsonAdapters.GsonHolder.gson.fromJson(
                    intent.getStringExtra("KEY_ROOM_TYPE"), DalsaNiaHost.class);
        }
        DalsaNiaHost host = roomHost;
        Bundle bundle = new Bundle();
        // When no host was parsed, Gson writes the text "null" here, so the argument is still
        // present.
        bundle.putString("KEY_ROOM_TYPE", JsonAdapters.GsonHolder.gson.toJson(host));
        Fragment fragment = new DalsaNiaChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
