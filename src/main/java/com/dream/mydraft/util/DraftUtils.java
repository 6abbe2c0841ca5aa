/*
 * Stores each user's drafts as one JSON map from user id to record list in MMKV under "draft", and
 * reads the in-progress draft from "draft_editing". Loading repoints each record's image and audio
 * paths to an existing copy in the draft folder or to the original file, and drops media found in
 * neither. saveDraft loads the whole map, inserts or replaces the record by recordId, sorts newest
 * first, caps the list, writes the map back, then queues per-media tasks and a clean task on
 * draftExecutor1 and hands a task built with the record to LoadingUtil.runOnMainThread.
 */
package com.dream.mydraft.util;

import app.core.AppExecutors;
import app.core.DraftFiles;
import app.core.DebugLog;
import app.core.LoadingUtil;
import app.cache.CacheRecord;
import app.json.JsonAdapters;
import app.media.MediaInfo;
import app.model2.PostImage;
import app.user.UserSessionManager;
import app.util.CollectionUtils;
import draft.DraftCleanTask;

import android.text.TextUtils;

import androidx.appcompat.widget.e1_2;
import androidx.emoji2.text.m_2;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.reflect.TypeToken;

public final class DraftUtils {

    /**
     * Queues one task per image path and one for the audio path, each built with the same argument
     * 6; nothing here waits for them.
     */
    public static void copyMediaFiles(CacheRecord record) {
        if (!CollectionUtils.isEmpty(record.images)) {
            for (PostImage img : record.images) {
                DebugLog.logIfEnabled("draft", "will copy image: " + img.path);
                String path = img.path;
                AppExecutors.draftExecutor1.execute(new m_2(6, path));
            }
        }
        if (record.audio != null) {
            DebugLog.logIfEnabled("draft", "will copy audio: " + record.audio.path);
            String path = record.audio.path;
            AppExecutors.draftExecutor1.execute(new m_2(6, path));
        }
    }

    // Maps a media path to its copy inside the draft folder, named by the path's hash plus its extension.
    public static File resolveDraftFile(String path) {
        File draftDir = DraftFiles.draftDir;
        // A path already inside the draft folder is its own copy and is returned unchanged.
        if (path.startsWith(draftDir.getAbsolutePath())) {
            return new File(path);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(CollectionUtils.hashName(path));

        int index = path.lastIndexOf(File.separator);
        if (index == -1) {
            sb.append("");
        } else {
            int index2 = path.lastIndexOf(".");
            // Only a dot after the last separator counts as an extension: "/sdcard/a/pic.jpg"
            // keeps ".jpg", "/a/b.c/img" gets none, and a path with no separator gets none either.
            if (index2 == -1 || index2 < index) {
                sb.append("");
            } else {
                String extName = path.substring(index2);
                sb.append(extName);
            }
        }

        String fileName = sb.toString();
        return new File(draftDir, fileName);
    }

    public static Map<Integer, List<CacheRecord>> loadDrafts() {
        MMKV mmkv = MMKV.defaultMMKV();
        String text = mmkv.decodeString("draft");
        // No stored text yields an empty map; malformed JSON makes Gson throw.
        if (TextUtils.isEmpty(text)) {
            return new HashMap<>(0);
        }

        Gson gson = JsonAdapters.GsonHolder.gson;
        Type type = new TypeToken<Map<Integer, List<CacheRecord>>>() {
        }.getType();
        Map<Integer, List<CacheRecord>> draftMap = (Map<Integer, List<CacheRecord>>) gson.fromJson(text, TypeToken.get(type));
        if (draftMap == null) {
            return new HashMap<>(0);
        }

        // Records are fixed in place, so the returned map already holds resolved paths.
        for (List<CacheRecord> recordList : draftMap.values()) {
            if (!CollectionUtils.isEmpty(recordList)) {
                for (CacheRecord record : recordList) {
                    fixMediaPaths(record);
                }
            }
        }
        return draftMap;
    }

    public static CacheRecord loadEditingDraft() {
        String json = MMKV.defaultMMKV().decodeString("draft_editing");
        if (TextUtils.isEmpty(json)) {
            DebugLog.logIfEnabled("draft", "editing not exist");
            return null;
        }

        DebugLog.logIfEnabled("draft", "editing exist");
        CacheRecord record = JsonAdapters.GsonHolder.gson.fromJson(json, CacheRecord.class);
        fixMediaPaths(record);
        return record;
    }

    // Points media at their existing files and drops the ones that no longer exist.
    public static void fixMediaPaths(CacheRecord record) {
        if (!CollectionUtils.isEmpty(record.images)) {
            // Walks backwards so removing an image does not shift the ones still to be visited.
            for (int i = record.images.size() - 1; i >= 0; i--) {
                PostImage img = record.images.get(i);
                String path = resolvePath(img.path);
                if (path == null) {
                    record.images.remove(i);
                } else {
                    img.path = path;
                }
            }
        }

        MediaInfo audio = record.audio;
        if (audio != null) {
            String path = resolvePath(audio.path);
            if (path == null) {
                record.audio = null;
            } else {
                record.audio.path = path;
            }
        }
    }

    /**
     * Prefers the draft-folder copy, then the original path; returns null for an empty path or
     * when neither file exists.
     */
    public static String resolvePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File newFile = resolveDraftFile(path);
        if (newFile.exists()) {
            return newFile.getAbsolutePath();
        }

        boolean oldExists = new File(path).exists();
        if (!oldExists) {
            return null;
        }
        return path;
    }

    public static void saveDraft(CacheRecord record) {
        DebugLog.logIfEnabled("draft", "start save draft: " + (record == null ? "null" : record.recordId));
        if (record == null) {
            return;
        }

        Map<Integer, List<CacheRecord>> draftMap = loadDrafts();
        // Drafts are grouped under the current session's user id; a user with none gets a new
        // list.
        int userId = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().userId;
        List<CacheRecord> list = draftMap.get(userId);
        if (list == null) {
            list = new ArrayList<>(1);
            draftMap.put(userId, list);
        }

        int index = -1;
        int i = 0;
        while (true) {
            if (i >= list.size()) {
                break;
            }
            // TextUtils.equals also matches two null recordIds.
            if (TextUtils.equals(list.get(i).recordId, record.recordId)) {
                index = i;
                break;
            }
            i++;
        }
        if (index == -1) {
            list.add(record);
            DebugLog.logIfEnabled("draft", "add new draft");
        } else {
            // Moving a replaced draft to the front is followed by a full sort, so the final order
            // comes from lastModifyTime.
            list.remove(index);
            list.add(0, record);
            DebugLog.logIfEnabled("draft", "replace old draft");
        }

        Collections.sort(list, new DraftComparator(0));

        // keep at most 50 drafts per user
        i = list.size() - 1;
        // Entries from index 50 up are removed after sorting, so with 53 drafts the three oldest
        // are dropped.
        while (i >= 50) {
            list.remove(i);
            i--;
        }

        // The whole map, all users included, is rewritten, so every list in it keeps the paths
        // loadDrafts resolved.
        String json = JsonAdapters.GsonHolder.gson.toJson(draftMap);
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("draft", json);
        copyMediaFiles(record);
        AppExecutors.draftExecutor1.execute(new DraftCleanTask(1));
        LoadingUtil.runOnMainThread(new e1_2(5, record));
    }
}
