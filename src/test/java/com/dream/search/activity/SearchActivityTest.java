/*
 * Robolectric tests that drive the search screen against the test server that Robo starts. Each
 * test signs in, publishes dreams, types a keyword into the search input and fires the keyboard's
 * search action, then polls with Robo.idleUntil until the results arrive, because they come back
 * asynchronously. results() finds the result page on show by walking the search screen's fragment
 * tree, and contents() reads the dream texts from that page's adapter. Together they let
 * assertions follow whichever list the UI holds at that moment, including after a filter or tab
 * changes it.
 */
package com.dream.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalroto.jalroto.R;

import app.dream.model.DreamInfo;
import app.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import search.SearchResultFragment;
import testing.Robo;

/** Searching dreams by keyword from the search tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @After
    public void close() {
        // Runs after every test, whether it passed or failed, so screens opened by one test are
        // torn down before the next one starts.
        Robo.closeAll();
    }

    /**
     * Depth-first search through nested child fragment managers. It returns the first
     * SearchResultFragment that is resumed, not hidden and has the user-visible hint set. When
     * several result pages exist, as with the tabs switched in the later tests, this picks the one
     * actually on show.
     */
    private static SearchResultFragment results(Fragment fragment) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof SearchResultFragment && child.isResumed() && !child.isHidden() && child.getUserVisibleHint()) {
                return (SearchResultFragment) child;
            }
            // Any child that did not match, including a result page that is not on show, is
            // searched in turn, because the shown page may sit deeper in the tree.
            SearchResultFragment inner = results(child);
            if (inner != null) {
                return inner;
            }
        }
        // Returns null while the search screen has not built its result page yet. The idleUntil
        // conditions check for this before they use the result.
        return null;
    }

    @Test
    public void searchTabFindsDreamsByKeyword() throws Exception {
        // Called here only to start the server. At the upload helper its return value is used as
        // the base URL.
        Robo.server();
        UserInfo author = Robo.signIn("search-author@example.com");
        Robo.publish(author, "a purple whale sang to me");
        // Another's masked part is not searched: only what the searcher sees.
        Robo.publish(author, "falling down the stairs [mask]past a whale[/mask]");
        // The search runs as a different account from the author, so the author's masked text is
        // hidden from the searcher.
        Robo.signIn("searcher@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        home.findViewById(R.id.search).performClick();
        // The home screen's first fragment holds the tabs in its child manager, and the tab to
        // look for is tagged "search".
        FragmentManager tabs = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        // Switching tabs completes asynchronously, so the test waits until the tab is added and
        // its view exists before it reaches into the view.
        Robo.idleUntil(() -> tabs.findFragmentByTag("search") != null && tabs.findFragmentByTag("search").getView() != null);
        tabs.findFragmentByTag("search").getView().findViewById(R.id.search_mask_search).performClick();
        // Under Robolectric the click only records the intent it would start. Robo.open builds the
        // search activity from that recorded intent.
        SearchActivity search = Robo.open(SearchActivity.class, shadowOf(home).getNextStartedActivity());

        EditText input = search.findViewById(R.id.search_input);
        input.setText("whale");
        // Simulates the keyboard's search key, which is what starts the query; setting the text
        // alone does not.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Fragment screen = search.getSupportFragmentManager().getFragments().get(0);
        // Waiting for the first dream's text to appear proves the query has finished. Without this
        // wait, the absence check on the next line could pass before any results exist.
        Robo.idleUntil(() -> results(screen) != null && results(screen).getView() != null
                && Robo.findText(results(screen).getView(), "a purple whale sang to me") != null);
        // The second dream contains the keyword only inside its masked part, so its visible text
        // must not appear among the searcher's results.
        assertNull(Robo.findText(results(screen).getView(), "falling down the stairs \u3010\u6234\u9762\u5177\u7684\u4fe1\u606f\u3011"));
    }

    /**
     * Reads the texts straight from the adapter's item list, so the count covers every loaded
     * item, not only the rows bound on screen.
     */
    private static List<String> contents(SearchResultFragment results) {
        List<String> out = new ArrayList<>();
        for (Object item : results.adapter.items) {
            out.add(((DreamInfo) item).content);
        }
        return out;
    }

    /** Uploads an image as the publish page does (POST /v32/upload) and returns its file id. */
    private static String uploadImage(UserInfo user) throws Exception {
        // Builds the same form fields the publish page sends. The file part is a blank 64-byte
        // payload sent as an octet-stream.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", user.token).addFormDataPart("type", "image")
                .addFormDataPart("ratio", "1").addFormDataPart("second", "0")
                .addFormDataPart("file", "a.png", RequestBody.create(new byte[64], MediaType.get("application/octet-stream")))
                .build();
        Request request = new Request.Builder().url(Robo.server() + "v32/upload").post(body).build();
        // try-with-resources closes the response, which releases its connection once the body has
        // been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Takes data.file_id from the JSON reply. If the reply has no such field, the chained
            // calls throw and the test fails.
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("file_id").getAsString();
        }
    }

    @Test
    public void imageFilterKeepsDreamsWithImages() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("search-photos@example.com");
        Robo.publish(author, "an owl at noon, in words");
        JsonObject body = new JsonObject();
        body.addProperty("content", "an owl at noon, drawn");
        body.addProperty("publish", 1);
        body.addProperty("photo", uploadImage(author));
        // Sends the content, the publish flag and the uploaded photo id under request code 20001
        // with the author's token, so only this dream carries an image.
        Robo.call(author.token, "20001", body);
        SearchActivity search = Robo.open(SearchActivity.class, null);
        EditText input = search.findViewById(R.id.search_input);
        input.setText("owl at noon");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Fragment screen = search.getSupportFragmentManager().getFragments().get(0);
        // Both dreams match "owl at noon" before any filter is applied, so the list must hold two
        // items first.
        Robo.idleUntil(() -> results(screen) != null && contents(results(screen)).size() == 2);

        ((View) Robo.findText(search.getWindow().getDecorView(), "Image").getParent()).performClick();
        // The click goes to the parent of the "Image" label, which is the view that handles it.
        // The filter then narrows the list to one.
        Robo.idleUntil(() -> results(screen) != null && contents(results(screen)).size() == 1);
        assertEquals("an owl at noon, drawn", contents(results(screen)).get(0));
    }

    @Test
    public void resultsLoadTheNextPageAtTheEnd() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("search-pages@example.com");
        // Twelve matching dreams are published, so the results cannot arrive in a single short
        // page.
        for (int i = 1; i <= 12; i++) {
            Robo.publish(author, "a paper lantern drifting " + i);
        }
        SearchActivity search = Robo.open(SearchActivity.class, null);
        EditText input = search.findViewById(R.id.search_input);
        input.setText("paper lantern drifting");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Fragment screen = search.getSupportFragmentManager().getFragments().get(0);
        Robo.idleUntil(() -> results(screen) != null && results(screen).getView() != null);
        // Keeps one reference to the page on show, so the same fragment is scrolled and checked on
        // every poll.
        SearchResultFragment results = results(screen);
        // Each poll scrolls to the last loaded item again. A later page is requested only once the
        // end of the list is reached, and every new page pushes that end further down. The loop
        // ends when all 12 dreams are loaded and the "No more" footer is shown.
        Robo.idleUntil(() -> {
            results.recyclerView.scrollToPosition(results.adapter.getItemCount() - 1);
            return contents(results).size() == 12 && Robo.findText(results.getView(), "No more") != null;
        });
    }

    @Test
    public void mineTabFindsOnlyMyMatchingDreams() throws Exception {
        Robo.server();
        // A matching dream from another account, which the Mine tab must leave out.
        Robo.publish(Robo.signIn("search-others@example.com"), "a brass compass spun, theirs");
        UserInfo me = Robo.signIn("search-mine@example.com");
        Robo.publish(me, "a brass compass spun, mine");
        Robo.publish(me, "a quiet river, mine");
        SearchActivity search = Robo.open(SearchActivity.class, null);
        EditText input = search.findViewById(R.id.search_input);
        input.setText("brass compass");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Fragment screen = search.getSupportFragmentManager().getFragments().get(0);
        // Before the tab is switched, the search covers both accounts, so both brass compass
        // dreams are listed.
        Robo.idleUntil(() -> results(screen) != null && contents(results(screen)).size() == 2);

        Robo.findText(search.getWindow().getDecorView(), "Mine").performClick();
        // An exact list match. It rejects the other account's dream, and it also rejects my own
        // river dream, which does not match the keyword.
        Robo.idleUntil(() -> results(screen) != null && contents(results(screen)).equals(List.of("a brass compass spun, mine")));
    }
}
