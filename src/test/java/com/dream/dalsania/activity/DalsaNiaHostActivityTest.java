/*
 * Opens the room for patchHost by the same path the chat tests use: home screen, search tab, then
 * the registered DalsaNiaListener. A still tap on the room's badge must start the host card, whose
 * title and motto are checked. The card's back button must then finish it.
 */
package com.dream.dalsania.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dream.homeframe.HomeFrameActivity;
import com.jalroto.jalroto.R;

import app.dalsania.chat.DalsaNiaChatFragment;
import app.dalsania.chat.DalsaNiaHostFragment;
import app.listener.ComponentRegistry;
import app.listener.DalsaNiaListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import search.SearchMaskFragment;
import testing.Robo;

/** A room's host card, opened by tapping the host's badge in the room's chat. */
@RunWith(RobolectricTestRunner.class)
public class DalsaNiaHostActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    /**
     * Stamps the event with the current uptime, always at point 5,5, so a down and an up together
     * form a tap with no movement.
     */
    private static void tap(android.view.View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void badgeInTheRoomOpensItsHostCard() throws Exception {
        Robo.server();
        Robo.signIn("host-card@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        home.findViewById(R.id.search).performClick();
        FragmentManager tabs = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        // Waits for the search tab to exist and for its patchHost to load.
        Robo.idleUntil(() -> tabs.findFragmentByTag("search") != null
                && ((SearchMaskFragment) tabs.findFragmentByTag("search")).patchHost != null);
        ComponentRegistry.get(DalsaNiaListener.class)
                .onDalsaNiaRemove(home, ((SearchMaskFragment) tabs.findFragmentByTag("search")).patchHost);
        DalsaNiaChatActivity room = Robo.open(DalsaNiaChatActivity.class, shadowOf(home).getNextStartedActivity());
        DalsaNiaChatFragment chat = (DalsaNiaChatFragment) room.getSupportFragmentManager().getFragments().get(0);
        // Down and up at the same point form a tap, which starts the card; a drag of the badge
        // starts nothing.
        tap(chat.ownerLayout, MotionEvent.ACTION_DOWN);
        tap(chat.ownerLayout, MotionEvent.ACTION_UP);

        DalsaNiaHostActivity card = Robo.open(DalsaNiaHostActivity.class, shadowOf(room).getNextStartedActivity());
        Fragment fragment = card.getSupportFragmentManager().getFragments().get(0);
        DalsaNiaHostFragment host = (DalsaNiaHostFragment) fragment;
        // The title must equal a fixed text, and the description must equal the
        // dream_room_patch_motto string resource.
        assertEquals("\u8865\u68a6\u9986\u957f", host.titleView.getText().toString());
        assertEquals(card.getString(R.string.dream_room_patch_motto), host.descCnView.getText().toString());
        // Back finishes the card.
        host.backButton.performClick();
        assertEquals(true, card.isFinishing());
    }
}
