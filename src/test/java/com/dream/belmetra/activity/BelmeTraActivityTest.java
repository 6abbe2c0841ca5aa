/*
 * Opens a dream's page, BelmeTraActivity, either by tapping a dream row on home's message tab or
 * by calling the OnDurationListener from ComponentRegistry with home and a dream id, after which
 * home has started the page. Each test seeds the server through Robo, takes the intent home
 * started, builds the page from it and polls with Robo.idleUntil. The tests cover the page's
 * failed load and reload, writing a comment from its input bar, and deleting the dream from its
 * menu.
 */
package com.dream.belmetra.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.listener.ComponentRegistry;
import app.listener.OnDurationListener;
import app.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import testing.Robo;

/** A dream's page, opened from a notice about the dream on home's message tab. */
@RunWith(RobolectricTestRunner.class)
public class BelmeTraActivityTest {
    /** Home's presenters listen on app-wide state: a home left open would hear the next test's events. */
    @After
    public void closeHome() {
        Robo.closeAll();
    }

    @Test
    public void noticeOnHomeOpensTheDreamsPage() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("page-author@example.com");
        int dreamId = Robo.publish(author, "a dream with a page");
        UserInfo reader = Robo.signIn("page-reader@example.com");
        // The reader's comment gives the author an interaction naming the dream; the author is
        // then signed in again so home shows the author's messages.
        Robo.comment(reader, dreamId, "what a dream");

        Robo.signIn("page-author@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        home.findViewById(R.id.message).performClick();
        Robo.idleUntil(() -> Robo.findText(home.getWindow().getDecorView(), "a dream with a page") != null);
        View row = Robo.findText(home.getWindow().getDecorView(), "a dream with a page");
        // Climbs to the RecyclerView's child so the click reaches the row's own listener.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row only starts the page; the test builds it from that intent.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(BelmeTraActivity.class.getName(), page.getComponent().getClassName());

        BelmeTraActivity activity = Robolectric.buildActivity(BelmeTraActivity.class, page).setup().get();
        Robo.idleUntil(() -> Robo.findText(activity.getWindow().getDecorView(), "a dream with a page") != null);
        Robo.idleUntil(() -> Robo.findText(activity.getWindow().getDecorView(), "what a dream") != null);
    }

    @Test
    public void aDreamTheServerRefusesShowsTheErrorAgainUntilAReloadFindsIt() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("page-gone@example.com");
        int dreamId = Robo.publish(author, "a dream sent to the bin");
        JsonObject body = new JsonObject();
        body.addProperty("id", dreamId);
        body.addProperty("type", 2);
        // Call 20001 with the id and type 2 under the author's token; after it the page fails to
        // load the dream for another user until call 22004 below.
        Robo.call(author.token, "20001", body);
        Robo.signIn("page-visitor@example.com");

        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        // A duration of 0; the listener makes home start the dream's page, whose intent the next
        // line takes.
        ComponentRegistry.get(OnDurationListener.class).onDurationChanged(home, dreamId, 0);
        BelmeTraActivity activity = Robolectric.buildActivity(BelmeTraActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        Robo.idleUntil(() -> Robo.findText(activity.getWindow().getDecorView(), "Loading failed") != null);
        Robo.findText(activity.getWindow().getDecorView(), "Reload").performClick();
        // The dream is still refused, so the failure text shows again after Reload.
        Robo.idleUntil(() -> Robo.findText(activity.getWindow().getDecorView(), "Loading failed") != null);

        body = new JsonObject();
        body.addProperty("dream_id", dreamId);
        // Call 22004 with dream_id under the author's token makes the dream load again.
        Robo.call(author.token, "22004", body);
        // Reload takes one tap per half second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Robo.findText(activity.getWindow().getDecorView(), "Reload").performClick();
        Robo.idleUntil(() -> Robo.findText(activity.getWindow().getDecorView(), "a dream sent to the bin") != null);
        assertEquals(null, Robo.findText(activity.getWindow().getDecorView(), "Loading failed"));
    }

    @Test
    public void theInputBarOfThePageWritesACommentThatThePageShows() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("page-commented@example.com");
        int dreamId = Robo.publish(author, "a dream to answer on its page");
        Robo.signIn("page-commenter@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        ComponentRegistry.get(OnDurationListener.class).onDurationChanged(home, dreamId, 0);
        BelmeTraActivity page = Robo.open(BelmeTraActivity.class, shadowOf(home).getNextStartedActivity());
        // Robo.listsLoaded over the page's fragments makes sure the comment list is ready before
        // the bar is used.
        Robo.idleUntil(() -> Robo.findText(page.getWindow().getDecorView(), "a dream to answer on its page") != null
                && Robo.listsLoaded(page.getSupportFragmentManager().getFragments()));
        // The page's own input bar, below the comment list (whose own bar stays hidden on the page).
        ViewGroup column = (ViewGroup) page.findViewById(R.id.player_panel).getParent();
        View bar = column.getChildAt(column.getChildCount() - 1);
        // The id check fails the test if the column's last child is not the input bar.
        assertEquals(R.id.input_layout, bar.getId());
        bar.performClick();
        Robo.idleUntil(() -> page.findViewById(R.id.comment_send) != null);
        ((View) page.findViewById(R.id.comment_send).getParent()).<EditText>findViewById(R.id.comment_input).setText("seen it too");
        page.findViewById(R.id.comment_send).performClick();
        Robo.idleUntil(() -> Robo.findText(page.getWindow().getDecorView(), "seen it too") != null);
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", dreamId);
        // Call 30003 with the dream id reads the comments back from the server.
        assertEquals("seen it too", Robo.call(author.token, "30003", body).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("content").getAsString());
        // Once sent, the input goes away and the page's bar shows again.
        Robo.idleUntil(() -> page.findViewById(R.id.comment_send) == null && bar.isShown());
    }

    @Test
    public void deletingTheDreamFromItsPageClosesThePage() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("page-deleter@example.com");
        int dreamId = Robo.publish(author, "a dream deleted from its page");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        ComponentRegistry.get(OnDurationListener.class).onDurationChanged(home, dreamId, 0);
        BelmeTraActivity page = Robo.open(BelmeTraActivity.class, shadowOf(home).getNextStartedActivity());
        View root = page.getWindow().getDecorView();
        Robo.idleUntil(() -> Robo.findText(root, "a dream deleted from its page") != null);
        // Looked up inside dream_panel, so the menu of the dream itself opens rather than another
        // more_action on the page.
        page.findViewById(R.id.dream_panel).findViewById(R.id.more_action).performClick();
        Robo.idleUntil(() -> Robo.findText(root, "Delete") != null);
        Robo.findText(root, "Delete").performClick();
        Robo.idleUntil(page::isFinishing);
        // Call 22001 with an empty body under the author's token returns no dreams after the
        // delete.
        assertEquals(0, Robo.call(author.token, "22001", new JsonObject()).getAsJsonArray("data").size());
    }
}
