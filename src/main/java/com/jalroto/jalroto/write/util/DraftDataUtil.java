/*
 * Persists writing drafts in preferences. A list of draft entities, newest first, is kept under
 * one key, and a single history entity is kept under another. Callers go through the lazily
 * created singleton, and each write replaces the whole stored value and commits at once.
 */
package com.jalroto.jalroto.write.util;

import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.write.response.DraftFantasyEntity;

import java.util.ArrayList;
import java.util.List;

public class DraftDataUtil {
    private static DraftDataUtil sDraftDataUtil;

    private DraftDataUtil() {
    }

    public static DraftDataUtil getInstance() {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both passed the outer one from each creating an
        // instance.
        if (sDraftDataUtil == null) {
            synchronized (DraftDataUtil.class) {
                if (sDraftDataUtil == null) {
                    sDraftDataUtil = new DraftDataUtil();
                }
            }
        }
        return sDraftDataUtil;
    }

    public void save(DraftFantasyEntity draftFantasyEntity) {
        List<DraftFantasyEntity> list = getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Inserting at index 0 keeps the newest draft first: a stored [A, B] plus C becomes [C, A,
        // B].
        list.add(0, draftFantasyEntity);
        save(list);
    }

    public List<DraftFantasyEntity> getList() {
        List<DraftFantasyEntity> list = null;
        try {
            // Any exception from the read or the cast is printed, and the method then returns
            // null.
            list = (List<DraftFantasyEntity>) PreferenceWrapper.getObjectValue("DREAM_LIST");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void save(List<DraftFantasyEntity> list) {
        PreferenceWrapper.setObjectValue("DREAM_LIST", list);
        PreferenceWrapper.commit();
    }

    public void saveHistory(DraftFantasyEntity draftFantasyEntity) {
        PreferenceWrapper.setObjectValue("dream_history", draftFantasyEntity);
        PreferenceWrapper.commit();
    }

    public DraftFantasyEntity getHistory() {
        DraftFantasyEntity list = null;
        try {
            list = (DraftFantasyEntity) PreferenceWrapper.getObjectValue("dream_history");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void remove(int position) {
        List<DraftFantasyEntity> list = getList();
        // When there is no stored list, or the position is at or past the end, storage is left
        // untouched.
        if (list == null || list.size() <= position) {
            return;
        }
        list.remove(position);
        save(list);
    }
}
