package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.user.UserInfo;
import badge.Badges;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import testing.Robo;

/** Home's message tab: the interactions and the notifications of the signed-in user, their red dots, deleting a notice. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private HomeFrameActivity openMessages() {
        ActivityController<HomeFrameActivity> home = Robolectric.buildActivity(HomeFrameActivity.class).setup();
        opened.add(home);
        home.get().findViewById(R.id.message).performClick();
        return home.get();
    }

    /** Home's presenters listen on app-wide state: a home left open would hear the next test's events. */
    @After
    public void closeHome() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** A dream of the author's, which a reader comments on and reports: one interaction, one notification. */
    private static UserInfo authorWithNotices(String name) throws Exception {
        UserInfo author = Robo.signIn(name + "-author@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("content", "the dream of " + name);
        body.addProperty("publish", 1);
        int dreamId = Robo.call(author.token, "20001", body).get("dream_id").getAsInt();
        UserInfo reader = Robo.signIn(name + "-reader@example.com");
        body = new JsonObject();
        body.addProperty("dreamId", dreamId);
        body.addProperty("content", "a comment from " + name);
        Robo.call(reader.token, "30001", body);
        body = new JsonObject();
        body.addProperty("dreamId", dreamId);
        body.addProperty("type", 3);
        Robo.call(reader.token, "20006", body);
        return Robo.signIn(name + "-author@example.com");
    }

    private static View shown(HomeFrameActivity home, String text) {
        return Robo.findText(home.getWindow().getDecorView(), text);
    }

    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void readsInteractionsThenNotificationsAndTheRedDotGoes() throws Exception {
        Robo.server();
        authorWithNotices("reads");
        Badges.INSTANCE.secondary.set(2);
        HomeFrameActivity home = openMessages();
        Robo.idleUntil(() -> shown(home, "a comment from reads") != null);
        assertNotNull(shown(home, "the dream of reads"));
        Robo.idleUntil(() -> home.findViewById(R.id.notification_red_dot) != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.notification_red_dot).getVisibility());

        shown(home, "Notifications").performClick();
        Robo.idleUntil(() -> ((ViewPager2) home.findViewById(R.id.view_pager)).getCurrentItem() == 1);
        Robo.idleUntil(() -> shown(home, "举报") != null);
        assertTrue(home.findViewById(R.id.notification_red_dot).getVisibility() != View.VISIBLE);
        assertEquals(0, Badges.INSTANCE.secondary.count);
    }
}
