package androidx.emoji2.text;

import app.base2.BaseActivity;
import app.bottomsheet.BottomSheetFragment;
import app.cache.CacheRecord;
import app.core.DebugLog;
import app.json.JsonAdapters;

import audio.AudioPlayer;

import com.dream.mydraft.util.DraftUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The app's own small actions, one per id (R8 merged these lambdas into one class under this
 * androidx name; it is no part of androidx.emoji2).
 */
public final class m_2 implements Runnable {
    public final int a;
    public final Object b;

    public m_2(int id, Object target) {
        this.a = id;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 2: {
                // The sheet has slid out: it leaves its activity, and back presses no longer
                // reach it.
                BottomSheetFragment fragment = (BottomSheetFragment) b;
                if (fragment.isAdded()) {
                    ((BaseActivity) fragment.getActivity()).backPressHandlers.remove(fragment.lifecycleCallback);
                    fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
                return;
            }
            case 5: {
                // Keeps the draft being edited, and copies its media into the draft folder.
                CacheRecord record = (CacheRecord) b;
                MMKV.defaultMMKV().encode("draft_editing", JsonAdapters.GsonHolder.gson.toJson(record));
                DebugLog.logIfEnabled("draft", "save editing done: " + record.recordId);
                DraftUtils.copyMediaFiles(record);
                return;
            }
            case 6: {
                // Copies one media file into the draft folder, unless it is there already.
                String path = (String) b;
                File source = new File(path);
                File target = DraftUtils.resolveDraftFile(path);
                if (!source.exists() || target.exists()) {
                    return;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    target.delete();
                    DebugLog.logIfEnabled("draft", "copy fail: " + path + ", " + e.getMessage());
                }
                return;
            }
            case 7: {
                // Playback reached the end: the player is complete and its listeners hear it stop.
                AudioPlayer player = (AudioPlayer) b;
                player.step = 4;
                for (AudioPlayer.Listener listener : (ArrayList<AudioPlayer.Listener>) player.listeners) {
                    listener.onStop(player.url);
                }
                return;
            }
            default:
                return;
        }
    }
}
