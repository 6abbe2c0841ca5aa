package com.dream.homeframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dream.publish.activity.PublishActivity;
import com.jalroto.jalroto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Robo;

/** Home: it opens on the feed, and the bottom bar switches the tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeFrameActivityTest {
    private static Fragment tab(HomeFrameActivity home, String name) {
        FragmentManager tabs = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        return tabs.findFragmentByTag(name);
    }

    @Test
    public void opensOnFeedAndBottomBarSwitchesTabs() throws Exception {
        Robo.server();
        Robo.signIn("tabs@example.com");
        HomeFrameActivity home = Robolectric.buildActivity(HomeFrameActivity.class).setup().get();
        Robo.idleUntil(() -> tab(home, "main") != null && tab(home, "main").isVisible());
        assertNotNull(Robo.findText(home.getWindow().getDecorView(), "By time"));

        home.findViewById(R.id.search).performClick();
        Robo.idleUntil(() -> tab(home, "search") != null && tab(home, "search").isVisible());
        assertTrue(tab(home, "main").isHidden());

        home.findViewById(R.id.message).performClick();
        Robo.idleUntil(() -> tab(home, "message") != null && tab(home, "message").isVisible());
        assertTrue(tab(home, "search").isHidden());

        home.findViewById(R.id.home).performClick();
        Robo.idleUntil(() -> tab(home, "main").isVisible() && tab(home, "message").isHidden());

        home.findViewById(R.id.creator).performClick();
        Robo.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), next.getComponent().getClassName());
    }
}
