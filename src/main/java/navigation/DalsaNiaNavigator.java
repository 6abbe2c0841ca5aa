/*
 * Opens one of two activities for a DalsaNiaHost, passing the host as JSON under the
 * "KEY_ROOM_TYPE" extra. The navigator registers under the DalsaNiaListener key. onDalsaNiaBind
 * opens DalsaNiaHostActivity, and onDalsaNiaRemove opens DalsaNiaChatActivity.
 */
package navigation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.json.JsonAdapters;
import app.listener.DalsaNiaListener;

import com.dream.dalsania.activity.DalsaNiaChatActivity;
import com.dream.dalsania.activity.DalsaNiaHostActivity;
import com.dream.feature.model.dalsania.DalsaNiaHost;

import java.util.HashMap;

/**
 * 跳转梦境房间页面
 */
public final class DalsaNiaNavigator implements DalsaNiaListener {
    @Override
    public final Class getKey() {
        return DalsaNiaListener.class;
    }

    @Override
    public final void onDalsaNiaBind(FragmentActivity activity, DalsaNiaHost dream) {
        Intent intent = new Intent(activity, DalsaNiaHostActivity.class);
        HashMap adapters = JsonAdapters.typeAdapters;
        // The host is serialized with the shared Gson instance, so the started activity receives a
        // JSON string rather than the object itself.
        intent.putExtra("KEY_ROOM_TYPE", JsonAdapters.GsonHolder.gson.toJson(dream));
        activity.startActivity(intent);
    }

    @Override
    public final void onDalsaNiaRemove(FragmentActivity activity, DalsaNiaHost guest) {
        Intent intent = new Intent(activity, DalsaNiaChatActivity.class);
        HashMap adapters = JsonAdapters.typeAdapters;
        intent.putExtra("KEY_ROOM_TYPE", JsonAdapters.GsonHolder.gson.toJson(guest));
        activity.startActivity(intent);
    }
}
