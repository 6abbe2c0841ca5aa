/*
 * Robolectric tests of the home feed fragment against Robo's server. Each test seeds users and
 * dreams through Robo, writes the MMKV keys home reads as it starts, opens HomeFrameActivity and
 * polls with Robo.idleUntil until the adapter or the views reach the expected state. feed() digs
 * the HomeFragment out of the first top-level fragment's children by its "main" tag, and most
 * checks read the adapter's items list directly instead of the screen. Later assertions depend on
 * earlier waits having finished, so the order of steps inside each test matters.
 */
package app.home3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.homeframe.HomeFrameActivity;
import com.dream.widget.GalleryView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalroto.jalroto.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import app.context.AppContext;
import app.dream.model.DreamInfo;
import app.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import testing.Robo;

/** The feed tab: pages from the server, refresh, load more, the feed mode, images and voice, the badge poll. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /** Home's presenters listen on app-wide state: a home left open would hear the next test's events. */
    @After
    public void closeHome() {
        Robo.closeAll();
    }

    /**
     * Returns null until the fragments are attached, which is why every wait checks feed(home) !=
     * null first; get(0) takes the first top-level fragment as the one hosting the feed.
     */
    private static HomeFragment feed(HomeFrameActivity home) {
        return (HomeFragment) home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("main");
    }

    private static String content(HomeFragment feed, int index) {
        // Casts the item to DreamInfo, so any row of another type would fail here.
        return ((DreamInfo) feed.adapter.items.get(index)).content;
    }

    @Test
    public void feedLoadsPagesRefreshesAndLoadsMore() throws Exception {
        Robo.server();
        MMKV.defaultMMKV().encode("feed_mode", 1);
        UserInfo author = Robo.signIn("feed-author@example.com");
        for (int i = 1; i <= 12; i++) {
            Robo.publish(author, "feed dream " + i);
        }
        Robo.signIn("feed-reader@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        // With 12 dreams published, the first page stops at 10 items until more are asked for.
        Robo.idleUntil(() -> feed(home) != null && feed(home).adapter.items.size() == 10);
        assertEquals("feed dream 12", content(feed(home), 0));
        assertNotNull(Robo.findText(feed(home).getView(), "feed dream 12"));

        RecyclerView list = feed(home).getView().findViewById(R.id.recycler_view);
        // Scrolling to the last row asks for the next page: the first page holds dreams 12 down to
        // 3, so indexes 10 and 11 become dreams 2 and 1.
        list.scrollToPosition(feed(home).adapter.getItemCount() - 1);
        Robo.idleUntil(() -> feed(home).adapter.items.size() > 10);
        assertEquals("feed dream 2", content(feed(home), 10));
        assertEquals("feed dream 1", content(feed(home), 11));

        Robo.publish(author, "feed dream 13");
        ((SmartRefreshLayout) feed(home).getView().findViewById(R.id.swipe_refresh_layout)).autoRefresh();
        // After the refresh the first page runs from dream 13 down to dream 4, so once more than
        // 10 items are loaded, index 10 must be dream 3.
        Robo.idleUntil(() -> "feed dream 13".equals(content(feed(home), 0)) && feed(home).adapter.items.size() > 10);
        assertEquals("feed dream 3", content(feed(home), 10));
    }

    private static List<String> contents(HomeFragment feed) {
        List<String> out = new ArrayList<>();
        for (Object item : feed.adapter.items) {
            out.add(((DreamInfo) item).content);
        }
        return out;
    }

    @Test
    public void modePickerSwitchesToRandomOrder() throws Exception {
        Robo.server();
        MMKV.defaultMMKV().encode("feed_mode", 1);
        // With the switch count at 0 the mode button opens the picker; the next test starts at 4,
        // where it switches directly.
        MMKV.defaultMMKV().encode("feed_mode_switch_count", 0);
        UserInfo reader = Robo.signIn("mode-reader@example.com");
        for (int i = 1; i <= 12; i++) {
            Robo.publish(reader, "mode dream " + i);
        }
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        Robo.idleUntil(() -> feed(home) != null && feed(home).adapter.items.size() >= 10);
        assertEquals("mode dream 12", content(feed(home), 0));

        feed(home).getView().findViewById(R.id.mode_switch).performClick();
        Robo.idleUntil(() -> home.findViewById(R.id.random_mode) != null);
        home.findViewById(R.id.random_mode).performClick();
        // The choice is saved at once, before the reload finishes.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("feed_mode"));
        JsonObject body = new JsonObject();
        // The same first page is fetched straight from the server with mode 2 and startIndex 1,
        // and the feed must match it in order, so the server has to return the same random order
        // to both requests.
        body.addProperty("startIndex", 1);
        body.addProperty("mode", 2);
        List<String> random = new ArrayList<>();
        for (JsonElement dream : Robo.call(reader.token, "21001", body).getAsJsonArray("data")) {
            random.add(dream.getAsJsonObject().get("content").getAsString());
        }
        // Compares at most the first 10 items, since the feed may hold fewer or may already have
        // loaded more.
        Robo.idleUntil(() -> contents(feed(home)).subList(0, Math.min(10, feed(home).adapter.items.size())).equals(random));
        assertNotNull(Robo.findText(feed(home).getView(), "Random"));
    }

    @Test
    public void afterFourPickersTheButtonSwitchesDirectlyAndWraps() throws Exception {
        Robo.server();
        MMKV.defaultMMKV().encode("feed_mode", 2);
        // With the count at 4 and the mode at 2, one tap flips to mode 1 without the picker and
        // leaves the count at 4.
        MMKV.defaultMMKV().encode("feed_mode_switch_count", 4);
        Robo.signIn("mode-direct@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        Robo.idleUntil(() -> feed(home) != null && feed(home).getView() != null);
        assertNotNull(Robo.findText(feed(home).getView(), "Random"));

        feed(home).getView().findViewById(R.id.mode_switch).performClick();
        Robo.idleUntil(() -> Robo.findText(feed(home).getView(), "By time") != null);
        assertEquals(1, MMKV.defaultMMKV().decodeInt("feed_mode"));
        assertEquals("Feed order: By time", ShadowToast.getTextOfLatestToast());
        assertTrue(home.findViewById(R.id.random_mode) == null);
        assertEquals(4, MMKV.defaultMMKV().decodeInt("feed_mode_switch_count"));

        // A second of looper time passes before the next tap, which then wraps back from By time
        // to Random, mode 2.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        feed(home).getView().findViewById(R.id.mode_switch).performClick();
        Robo.idleUntil(() -> Robo.findText(feed(home).getView(), "Random") != null);
        assertEquals(2, MMKV.defaultMMKV().decodeInt("feed_mode"));
    }

    /** Uploads a file as the publish page does (POST /v32/upload) and returns the server's FileInfo. */
    private static JsonObject upload(UserInfo user, String type, String name, byte[] bytes, String second) throws Exception {
        // A multipart form with token, type, ratio, second and file; second is sent as a string,
        // "6" for the voice clip and "0" for images.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", user.token).addFormDataPart("type", type)
                .addFormDataPart("ratio", "1").addFormDataPart("second", second)
                .addFormDataPart("file", name, RequestBody.create(bytes, MediaType.get("application/octet-stream"))).build();
        // Robo.server() returns the base URL, and the path is appended to it with no slash of its
        // own.
        Request request = new Request.Builder().url(Robo.server() + "v32/upload").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns only the answer's data object; a body that is not JSON throws here and fails
            // the test.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void feedShowsImagesAndPlaysVoice() throws Exception {
        Robo.server();
        MMKV.defaultMMKV().encode("feed_mode", 1);
        UserInfo author = Robo.signIn("media-author@example.com");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Two uploaded image ids are joined with a comma into the photo field, which should give
        // the gallery two pages.
        String photos = upload(author, "image", "a.png", png.toByteArray(), "0").get("file_id").getAsString()
                + "," + upload(author, "image", "b.png", png.toByteArray(), "0").get("file_id").getAsString();
        // The voice file is 64 zero bytes; its 6-second length comes from the second field and
        // from the MediaInfo below, not from the bytes.
        String voice = upload(author, "voice", "v.wav", new byte[64], "6").get("file_id").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("content", "media dream");
        body.addProperty("publish", 1);
        body.addProperty("photo", photos);
        body.addProperty("voice", voice);
        // The voice URL is taken from the publish answer, so the media player shadow is told about
        // that exact source.
        String voiceUrl = Robo.call(author.token, "20001", body).getAsJsonArray("voice_list").get(0)
                .getAsJsonObject().get("url").getAsString();
        // ShadowMediaPlayer plays only sources registered in advance; MediaInfo(6000, 0) means a
        // 6000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), new ShadowMediaPlayer.MediaInfo(6000, 0));

        Robo.signIn("media-reader@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        Robo.idleUntil(() -> feed(home) != null && !feed(home).adapter.items.isEmpty()
                && "media dream".equals(content(feed(home), 0)));
        RecyclerView list = feed(home).getView().findViewById(R.id.recycler_view);
        Robo.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        GalleryView gallery = item.findViewById(R.id.gallery);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals(2, gallery.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item.findViewById(R.id.gallery_indicator).getVisibility());
        // Images arrive asynchronously, so the wait ends once the first gallery page's ImageView
        // has a drawable.
        Robo.idleUntil(() -> gallery.getChildCount() > 0 && ((ImageView) gallery.getChildAt(0)).getDrawable() != null);
        // 6000 ms of voice shows as 6 whole seconds before playback starts.
        assertEquals("6s", ((TextView) item.findViewById(R.id.duration)).getText().toString());

        View panel = feed(home).getView().findViewById(R.id.player_panel);
        assertEquals(View.GONE, panel.getVisibility());
        item.findViewById(R.id.voice_button).performClick();
        Robo.idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // the label counts the seconds left down while it plays
        assertEquals("3s", ((TextView) item.findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void savingADreamWithPhotosAsAnImageShowsIt() throws Exception {
        Robo.server();
        MMKV.defaultMMKV().encode("feed_mode", 1);
        UserInfo author = Robo.signIn("photo-share@example.com");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        JsonObject body = new JsonObject();
        body.addProperty("content", "photo dream to save");
        body.addProperty("publish", 1);
        body.addProperty("photo", upload(author, "image", "a.png", png.toByteArray(), "0").get("file_id").getAsString());
        Robo.call(author.token, "20001", body);
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        Robo.idleUntil(() -> feed(home) != null && !feed(home).adapter.items.isEmpty()
                && "photo dream to save".equals(content(feed(home), 0)));
        RecyclerView list = feed(home).getView().findViewById(R.id.recycler_view);
        Robo.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The wait above made the photo dream the first row, so this taps its share button.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share).performClick();
        Robo.idleUntil(() -> home.findViewById(R.id.share_to_3) != null && home.findViewById(R.id.share_to_3).isShown());
        org.robolectric.Shadows.shadowOf(home.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // The dream's photos are fetched and drawn into the picture.
        home.findViewById(R.id.share_to_3).performClick();
        Robo.idleUntil(() -> home.findViewById(R.id.share_download_container).isShown());
    }

    @Test
    public void loadingMoreStopsAtTheEndWithEveryDreamOnce() throws Exception {
        Robo.server();
        MMKV.defaultMMKV().encode("feed_mode", 1);
        UserInfo reader = Robo.signIn("end-reader@example.com");
        for (int i = 1; i <= 3; i++) {
            Robo.publish(reader, "end dream " + i);
        }
        JsonObject body = new JsonObject();
        // One call with pageSize 1000 fetches every dream in mode 1 order, the list the feed must
        // match after all its pages.
        body.addProperty("pageSize", 1000);
        body.addProperty("mode", 1);
        List<String> all = new ArrayList<>();
        for (JsonElement dream : Robo.call(reader.token, "21001", body).getAsJsonArray("data")) {
            all.add(dream.getAsJsonObject().get("content").getAsString());
        }
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        Robo.idleUntil(() -> feed(home) != null && !feed(home).adapter.items.isEmpty());
        RecyclerView list = feed(home).getView().findViewById(R.id.recycler_view);
        // The scroll is repeated inside the poll because each arriving page adds rows below the
        // last one; footerVisible turns true once the adapter shows its footer.
        Robo.idleUntil(() -> {
            list.scrollToPosition(feed(home).adapter.getItemCount() - 1);
            return feed(home).adapter.footerVisible;
        });
        // Each dream appears exactly once and in server order, so no page was skipped or loaded
        // twice.
        assertEquals(all, contents(feed(home)));
        // One more scroll to the end lets the footer's "No more" text be laid out.
        list.scrollToPosition(feed(home).adapter.getItemCount() - 1);
        Robo.idleUntil(() -> Robo.findText(list, "No more") != null);
        // The feed's load subscription is disposed once the end of the list is reached.
        assertTrue(feed(home).observer.isDisposed());
    }

    @Test
    public void tenSecondsAfterOpeningTheUnreadCountReachesTheBadge() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("badge-author@example.com");
        int dreamId = Robo.publish(author, "a dream to comment on");
        UserInfo reader = Robo.signIn("badge-reader@example.com");
        Robo.comment(reader, dreamId, "nice");
        Robo.signIn("badge-author@example.com");
        // AppContext's badge state is shared by the whole process, so the counter is zeroed before
        // home opens.
        AppContext.badgeState.counter.set(0);

        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        Robo.idleUntil(() -> feed(home) != null && !feed(home).adapter.items.isEmpty());
        // Just after the feed loads the count is still 0, so the later 1 comes from the timed
        // poll, not from opening.
        assertEquals(0, AppContext.badgeState.counter.count);
        // Ten seconds of main-looper time let the poll run; the reader's single comment should
        // then set the count to 1.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Robo.idleUntil(() -> AppContext.badgeState.counter.count == 1);
    }

    @Test
    public void aFeedWithNothingToShowSaysSo() throws Exception {
        Robo.server();
        UserInfo reader = Robo.signIn("empty-reader@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("pageSize", 1000);
        // Blocks the author of every dream the server would list, leaving the feed nothing to
        // show; an author with several dreams is blocked once per dream.
        for (JsonElement dream : Robo.call(reader.token, "21001", body).getAsJsonArray("data")) {
            JsonObject ban = new JsonObject();
            ban.addProperty("black_uid", dream.getAsJsonObject().get("user_id").getAsInt());
            Robo.call(reader.token, "10071", ban);
        }
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        Robo.idleUntil(() -> feed(home) != null && feed(home).getView() != null
                && Robo.findText(feed(home).getView(), "Nothing here yet") != null);
        // The empty message must come with an empty adapter, not with rows that are only hidden.
        assertTrue(feed(home).adapter.items.isEmpty());
    }
}
