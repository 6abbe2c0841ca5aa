/*
 * Queries the photos for one album key and returns them as a single page marked as the last one.
 * When the key is null it also groups the photos by note into album tokens and counts each group.
 * It then sorts the groups, puts an "all" entry with the total in front, and posts that list to
 * the main flow through LoadingUtil together with the owning task.
 */
package album;

import app.capture3.CallbackRunnable;
import app.core.LoadingUtil;
import app.core.ResourceUtils;
import app.dalsania.list.PageResult;

import com.dream.mydraft.util.DraftComparator;
import com.dream.photopick.util.PhotoQueryUtil;
import com.jalroto.jalroto.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import parcel2.Marker;
import parcel2.Token;

public final class AlbumLoader implements Callable<PageResult<Marker>> {

    public final AlbumLoadTask owner;
    public final String key;

    public AlbumLoader(AlbumLoadTask owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public PageResult<Marker> call() {
        AlbumLoadTask owner = this.owner;
        String key = this.key;
        
        List<Marker> photoList = PhotoQueryUtil.query(key);

        PageResult<Marker> page = new PageResult<Marker>();
        // noMore is always true: one query returns every photo.
        page.noMore = true;
        page.items = photoList;

        // without a selected album, also build the album list with photo counts
        if (key == null) {
            // Keys are note strings, and each new note gets one Token with the note as both
            // arguments, so photos that share a note fall into one album.
            Map<String, Token> map = new HashMap<String, Token>();

            Token token;
            for (Marker item : photoList) {
                String note = item.note;
                token = map.get(note);

                if (token == null) {
                    token = new Token(note, note);
                    map.put(note, token);
                }

                // Tallies photos per album; notes a, a, b give album a a count of 2 and album b a
                // count of 1.
                token.count++;
            }

            ArrayList<Token> list = new ArrayList<Token>(map.values());
            Collections.sort(list, new DraftComparator(1));

            // The "all" entry has a null key, which matches the null key that selects every photo.
            // Its count is the full list size, 3 in the example above.
            token = new Token(ResourceUtils.getString(R.string.all), null);
            token.count = photoList.size();
            // It is inserted at index 0 after sorting, so the comparator cannot move it from the
            // front.
            list.add(0, token);
            LoadingUtil.post(new CallbackRunnable(1, owner, list));
        }

        return page;
    }
}
