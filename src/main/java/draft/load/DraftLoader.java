/*
 * Builds the single page of drafts for the logged-in user, after first moving any drafts kept in
 * per-user folders into the draft store. For each subfolder of the draft directory, each entry's
 * config.json is parsed into a CacheRecord and tagged with the folder name as its user id. Its
 * media is then relocated by DraftMigrator.migrateMedia and the record is saved. The folder is
 * then deleted. The result is a PageResult marked as having no further pages, filled with the
 * stored drafts for the current user id.
 */
package draft.load;

import app.core.DraftFiles;
import app.json.JsonAdapters;
import app.user.UserSessionManager;
import app.dalsania.list.PageResult;
import app.cache.CacheRecord;
import app.util.CollectionUtils;
import com.dream.mydraft.util.DraftUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class DraftLoader implements Callable {
    public final DraftMigrator owner;

    public DraftLoader(DraftMigrator draftMigrator) {
        owner = draftMigrator;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PageResult pageResult = new PageResult();
        pageResult.items = new ArrayList();
        // All drafts come from local storage in one pass, so the page is marked complete before
        // anything is loaded.
        pageResult.noMore = true;
        // Drafts stored in per-user folders are moved into the draft store, then the folder is deleted
        File[] listFiles = DraftFiles.draftDir.listFiles();
        if (!CollectionUtils.isEmpty(listFiles)) {
            for (File file : listFiles) {
                if (file.isDirectory()) {
                    File[] listFiles2 = file.listFiles();
                    if (!CollectionUtils.isEmpty(listFiles2)) {
                        for (File file2 : listFiles2) {
                            try {
                                String readFile = CollectionUtils.readFile(new File(file2, "config.json"));
                                HashMap hashMap = JsonAdapters.typeAdapters;
                                CacheRecord cacheRecord = (CacheRecord) JsonAdapters.GsonHolder.gson.fromJson(readFile, CacheRecord.class);
                                // The folder name must be a numeric user id; folder "42" gives
                                // userId 42, while a non-numeric name throws
                                // NumberFormatException, which the catch below logs before
                                // skipping that entry.
                                cacheRecord.userId = Integer.parseInt(file.getName());
                                DraftMigrator.migrateMedia(cacheRecord);
                                DraftUtils.saveDraft(cacheRecord);
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                    }
                    // The folder is removed after its entries are processed, including entries
                    // that failed and were not saved.
                    CollectionUtils.deleteRecursively(file);
                }
            }
        }
        List list = pageResult.items;
        // The stored drafts are looked up by the logged-in user's id, so records saved above for
        // other users are not returned.
        List<CacheRecord> list2 = (List) DraftUtils.loadDrafts().get(UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().userId);
        // A user with no stored drafts gets an empty list rather than a null being added.
        list.addAll(list2 == null ? new ArrayList(0) : list2);
        return pageResult;
    }
}
