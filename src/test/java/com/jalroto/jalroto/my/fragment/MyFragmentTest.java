/*
 * Checks the older me tab inside MainActivity. A reader collects another user's dream and
 * publishes one of their own, both directly on the server. The tab must then list the reader's own
 * dream and, under its collections switch, the collected one. Tapping that row's collect icon must
 * remove it from the list and, as polled on the server, from the reader's collections.
 */
package com.jalroto.jalroto.my.fragment;

import android.view.View;

import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.MainActivity;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.word.fragment.WordFragmentTest;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testing.Robo;

/** The older me tab: my dreams, and my collections, where the collect icon takes a dream out. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    @Test
    public void showsMyDreamsAndCollections() throws Exception {
        Robo.server();
        int dreamId = WordFragmentTest.dreamThenReader("mineauthor", "a dream I collected", "mine-reader")[0];
        String token = PreferenceWrapper.get("token", "");
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", dreamId);
        Robo.call(token, "20004", body);
        body = new JsonObject();
        body.addProperty("content", "a dream of my own");
        body.addProperty("publish", 2);
        Robo.call(token, "20001", body);

        MainActivity main = WordFragmentTest.home();
        main.findViewById(R.id.ll_mine).performClick();
        // After ll_mine is clicked, the me tab is the second fragment in MainActivity's fragment
        // manager; searching only its view keeps matches inside the tab.
        View root = main.getSupportFragmentManager().getFragments().get(1).getView();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robo.idleUntil(() -> Robo.findText(root, "a dream of my own") != null);

        ((View) Robo.findText(root, "收藏").getParent()).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View row = WordFragmentTest.row(root, "a dream I collected");
        row.findViewById(R.id.ivPraise).performClick();
        // The row disappearing shows the change on screen, and the server poll below shows that
        // the removal was sent.
        Robo.idleUntil(() -> Robo.findText(root, "a dream I collected") == null);
        Robo.idleUntil(() -> {
            try {
                return Robo.call(token, "22002", new JsonObject()).getAsJsonArray("data").size() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
