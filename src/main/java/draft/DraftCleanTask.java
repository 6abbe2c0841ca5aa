/*
 * Runs one of the two draft cleanup steps, chosen by kind. Kind 0 deletes the editing-draft entry
 * from the default MMKV store and then queues kind 1 on the disk executor. Any other kind collects
 * the file names referenced by the images and audio of every saved draft and of the editing draft.
 * It then deletes each regular file in the draft directory whose name is not in that set.
 */
package draft;

import app.cache.CacheRecord;
import app.core.AppExecutors;
import app.core.DebugLog;
import app.core.DraftFiles;
import app.model2.Post;
import app.model2.PostImage;
import app.util.CollectionUtils;

import com.dream.mydraft.util.DraftUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class DraftCleanTask implements Runnable {

    /**
     * 0 selects the editing-draft removal; every other value selects the material sweep.
     */
    public final int kind;

    public DraftCleanTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // 0. 删除编辑中草稿
            case 0:
            {
                MMKV.defaultMMKV().remove("draft_editing");
                DebugLog.logIfEnabled("draft", "delete editing done");
                // The sweep runs on a different executor and starts only after the key has been
                // removed.
                AppExecutors.diskExecutor.execute(new DraftCleanTask(1));
                return;
            }
            // 1. 清理缓存
            default:
            {
                DebugLog.logIfEnabled("draft", "start clean useless material");
                Map<Integer, List<CacheRecord>> dreamRooms = DraftUtils.loadDrafts();
                // Only bare file names are kept, so a file in the draft directory counts as in use
                // whenever its name matches, whatever directory the stored path named.
                HashSet<String> materials = new HashSet<>(); // 可用的素材
                for (List<CacheRecord> posts : dreamRooms.values()) {
                    // Rooms whose draft list is empty add nothing.
                    if (CollectionUtils.isEmpty(posts)) {
                        continue;
                    }
                    for (Post post : posts) {
                        if (!CollectionUtils.isEmpty(post.images)) {
                            for (PostImage image : post.images) {
                                materials.add(DraftUtils.resolveDraftFile(image.path).getName());
                            }
                        }

                        if (post.audio != null) {
                            materials.add(DraftUtils.resolveDraftFile(post.audio.path).getName());
                        }
                    }
                }

                // The editing draft is included too, so its images and audio are kept even when it
                // is not among the saved drafts; when it is null it adds nothing.
                Post post = DraftUtils.loadEditingDraft();
                if (post != null) {
                    if (!CollectionUtils.isEmpty(post.images)) {
                        for (PostImage image : post.images) {
                            materials.add(DraftUtils.resolveDraftFile(image.path).getName());
                        }
                    }

                    if (post.audio != null) {
                        materials.add(DraftUtils.resolveDraftFile(post.audio.path).getName());
                    }
                }

                // 清理缓存
                File[] files = DraftFiles.draftDir.listFiles();
                // With nothing listed there is nothing to sweep, so the task ends after logging.
                if (CollectionUtils.isEmpty(files)) {
                    DebugLog.logIfEnabled("draft", "no material exist");
                    return;
                }

                for (File file : files) {
                    // Subdirectories are never deleted, and the log line appears only when delete
                    // succeeds. Example: with materials {a.jpg} and files a.jpg and b.jpg, only
                    // b.jpg is removed.
                    if (!materials.contains(file.getName())
                            && file.isFile() && file.delete()) {
                        DebugLog.logIfEnabled("draft", "remove material: " + file.getAbsolutePath());
                    }
                }
                DebugLog.logIfEnabled("draft", "clean useless material done");
            }
        }
    }
}
