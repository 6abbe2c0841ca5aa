/*
 * Drives the older world feed, MainActivity's first tab, against the Robo test server, and holds
 * helpers that other tests reuse. dreamThenReader has a new author set a user name and publish a
 * dream, then signs a reader in through the older sign-in. home opens MainActivity and lets its
 * timed refresh run, row waits for a text and returns its parent as the row, and menu taps an
 * entry in the latest popup. Each test then checks on the server what a tap did: a collection, a
 * complaint flag, a deleted dream or a second feed page.
 */
package com.jalroto.jalroto.word.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.DreamListActivity;
import com.jalroto.jalroto.activity.MainActivity;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.word.adapter.WordFantasyAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.user.UserInfo;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.Robo;

/** The older world feed (MainActivity's first tab): its dreams, collecting one, reporting one, deleting one's own, a user's dreams, the next page. */
@RunWith(RobolectricTestRunner.class)
public class WordFragmentTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    /** A dream by a new user named {@code name}; the reader then signs in to the older code. */
    public static int[] dreamThenReader(String name, String content, String reader) throws Exception {
        UserInfo author = Robo.signIn(name + "@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("user_name", name);
        Robo.call(author.token, "10006", body);
        body = new JsonObject();
        body.addProperty("content", content);
        body.addProperty("publish", 1);
        int dreamId = Robo.call(author.token, "20001", body).get("dream_id").getAsInt();
        Robo.signInOld(reader + "@example.com");
        return new int[] {dreamId, author.uid};
    }

    /** Home as the start opens it for a saved user, its feed loaded (the pull to refresh runs on a timer). */
    public static MainActivity home() throws Exception {
        MainActivity main = Robo.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    public static View row(View root, String content) throws Exception {
        Robo.idleUntil(() -> Robo.findText(root, content) != null);
        // The row is the text view's direct parent, so callers find the row's icons by id inside
        // it.
        return (View) Robo.findText(root, content).getParent();
    }

    @Test
    public void showsDreamsAndCollects() throws Exception {
        Robo.server();
        dreamThenReader("feedauthor", "a dream for the world feed", "feed-reader");
        View row = row(home().getWindow().getDecorView(), "a dream for the world feed");
        View praise = row.findViewById(R.id.ivPraise);
        praise.performClick();
        // The collect icon turning selected shows that the tap took effect; the collection is then
        // read back with the reader's token.
        Robo.idleUntil(praise::isSelected);
        JsonObject collected = Robo.call(PreferenceWrapper.get("token", ""), "22002", new JsonObject());
        assertEquals("a dream for the world feed",
                collected.getAsJsonArray("data").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** Taps the row of the latest bottom menu that reads {@code text}. */
    static void menu(String text) {
        // Reads the latest popup the application shadow recorded, so each call acts on the menu
        // opened by the tap just before it.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Robo.findText(menu.getContentView(), text).performClick();
        // Idling lets the tap's effect, such as the next menu, appear before the following call.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reportsADream() throws Exception {
        Robo.server();
        int dreamId = dreamThenReader("reportauthor", "a dream to report", "report-reader")[0];
        row(home().getWindow().getDecorView(), "a dream to report").findViewById(R.id.ivJuBao).performClick();
        // The two taps go through two menus in turn, and only then is a complaint expected on the
        // server.
        menu("举报该内容");
        menu("不符合软件主旨");
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", dreamId);
        // The report may reach the server after the tap, so the flag is polled until it reads 1.
        Robo.idleUntil(() -> {
            try {
                return Robo.call(PreferenceWrapper.get("token", ""), "21000", body).get("is_complaint").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void opensAUsersDreams() throws Exception {
        Robo.server();
        int uid = dreamThenReader("listauthor", "a dream of the author's list", "list-reader")[1];
        MainActivity main = home();
        row(main.getWindow().getDecorView(), "a dream of the author's list").findViewById(R.id.ivUserIcon).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        // The author icon opens DreamListActivity with the author's uid under PARAMS_ID; 0 is the
        // default the check uses when the extra is missing.
        assertEquals(uid, list.getIntExtra(DreamListActivity.PARAMS_ID, 0));
        DreamListActivity dreams = Robo.open(DreamListActivity.class, list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View page = dreams.getWindow().getDecorView();
        Robo.idleUntil(() -> Robo.findText(page, "a dream of the author's list") != null);
        // The list also shows the user name the author set in dreamThenReader.
        assertTrue(Robo.findText(page, "listauthor") != null);
    }

    @Test
    public void deletesOwnDream() throws Exception {
        Robo.server();
        dreamThenReader("ownauthor", "someone else's dream", "own-author");
        // The signed-in reader then publishes a dream with the saved token, which makes it the
        // reader's own.
        String token = PreferenceWrapper.get("token", "");
        JsonObject body = new JsonObject();
        body.addProperty("content", "my own dream to delete");
        body.addProperty("publish", 1);
        Robo.call(token, "20001", body);
        // The feed is the first fragment in the manager; searching only its view keeps matches
        // inside the feed.
        View root = home().getSupportFragmentManager().getFragments().get(0).getView();
        row(root, "my own dream to delete").findViewById(R.id.ivJuBao).performClick();
        menu("删除");
        // Deletion asks for confirmation in a dialog, found as the latest one shown.
        Robo.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Robo.idleUntil(() -> Robo.findText(root, "my own dream to delete") == null);
        // With the owner's token, call 22001 lists no dreams afterwards, so the dream was removed
        // on the server.
        assertEquals(0, Robo.call(token, "22001", new JsonObject()).getAsJsonArray("data").size());
    }

    @Test
    public void pullingUpLoadsTheSecondPage() throws Exception {
        Robo.server();
        UserInfo author = Robo.signInOld("old-feed@example.com");
        // Twelve dreams are more than the first page of ten, which leaves two for the second page.
        for (int i = 1; i <= 12; i++) {
            Robo.publish(author, "old feed dream " + i);
        }
        MainActivity main = Robo.open(MainActivity.class, null);
        RecyclerView list = main.findViewById(R.id.fantasyRecyclerView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 10);

        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robo.idleUntil(() -> list.getAdapter().getItemCount() > 10);
        // The feed is newest first, so dreams 12 down to 3 fill indices 0 to 9, and index 10 holds
        // dream 2.
        assertEquals("old feed dream 2", ((WordFantasyAdapter) list.getAdapter()).getDatas().get(10).getContent());
    }
}
