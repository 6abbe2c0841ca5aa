/*
 * Exposes the draft list as an Observable and relocates draft media files into the draft
 * directory. execute wraps a DraftLoader in ObservableFromCallable, so the disk work runs on
 * subscription, then applies a DebounceTransformer and a CollectionUtils transformer in that
 * order. migrateMedia is static; DraftLoader calls it on each record it migrates, before saving.
 * It changes the record in place.
 */
package draft.load;

import app.core.DraftFiles;
import app.media.MediaInfo;
import app.model2.PostImage;
import app.dalsania.list.ListLoader;
import app.dalsania.list.PageResult;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;
import io.reactivex.rxjava3.core.Observable;
import app.cache.CacheRecord;
import rx.DebounceTransformer;
import app.util.CollectionUtils;

import android.text.TextUtils;

import java.io.File;

public final class DraftMigrator extends ListLoader<CacheRecord> {
    /**
     * Cleans a record's image list and audio by path. Empty paths are dropped. Paths under the
     * draft directory are copied into it by file name: "<draftDir>/42/a.jpg" becomes
     * "<draftDir>/a.jpg". Other paths are kept only while their file still exists.
     */
    public static void migrateMedia(CacheRecord cacheRecord) {
        File file = DraftFiles.draftDir;
        String absolutePath = file.getAbsolutePath();
        if (!CollectionUtils.isEmpty(cacheRecord.images)) {
            int size = cacheRecord.images.size();
            // Images are walked from the last index down, so remove(size) never shifts an entry
            // that is still to be visited.
            while (true) {
                size--;
                if (size < 0) {
                    break;
                }
                PostImage postImage = cacheRecord.images.get(size);
                if (TextUtils.isEmpty(postImage.path)) {
                    cacheRecord.images.remove(size);
                } else if (postImage.path.startsWith(absolutePath)) {
                    File file2 = new File(postImage.path);
                    File file3 = new File(file, file2.getName());
                    // The copy goes to a ".tmp" sibling and is then renamed into place, so the
                    // final name only ever holds a complete file; if the copy or the rename fails,
                    // the image is dropped from the record.
                    File file4 = new File(file3.getAbsolutePath() + ".tmp");
                    if (!CollectionUtils.copyFile(file2, file4) || !file4.renameTo(file3)) {
                        cacheRecord.images.remove(size);
                    } else {
                        postImage.path = file3.getAbsolutePath();
                    }
                } else if (!new File(postImage.path).exists()) {
                    cacheRecord.images.remove(size);
                }
            }
        }
        // Audio follows the same three cases as images, but a failure sets the audio field to null
        // instead of removing a list entry.
        MediaInfo mediaInfo = cacheRecord.audio;
        if (mediaInfo != null) {
            if (TextUtils.isEmpty(mediaInfo.path)) {
                cacheRecord.audio = null;
            } else if (cacheRecord.audio.path.startsWith(absolutePath)) {
                File file5 = new File(cacheRecord.audio.path);
                File file6 = new File(file, file5.getName());
                File file7 = new File(file6.getAbsolutePath() + ".tmp");
                if (!CollectionUtils.copyFile(file5, file7) || !file7.renameTo(file6)) {
                    cacheRecord.audio = null;
                } else {
                    cacheRecord.audio.path = file6.getAbsolutePath();
                }
            } else if (!new File(cacheRecord.audio.path).exists()) {
                cacheRecord.audio = null;
            }
        }
    }

    @Override // app.dalsania.list.ListLoader
    public final Observable<PageResult<CacheRecord>> execute() {
        // ObservableFromCallable invokes DraftLoader.call when subscribed, not here.
        ObservableFromCallable<PageResult<CacheRecord>> observable = new ObservableFromCallable<>(new DraftLoader(this));
        return observable.compose(new DebounceTransformer<>()).compose(new CollectionUtils());
    }
}
