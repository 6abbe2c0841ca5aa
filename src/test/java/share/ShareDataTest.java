package share;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.user.UserInfo;

import com.dream.user.activity.UserActivity;

import page.PageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.Robo;

/** The me tab: the signed-in user's profile page with their dreams. */
@RunWith(RobolectricTestRunner.class)
public class ShareDataTest {
    private ActivityController<HomeFrameActivity> home;

    @After
    public void close() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        Robo.closeAll();
    }

    private static Fragment tab(HomeFrameActivity home, String name) {
        FragmentManager tabs = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        return tabs.findFragmentByTag(name);
    }

    @Test
    public void meTabListsMyDreams() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("mydreams@example.com");
        JsonObject dream = new JsonObject();
        dream.addProperty("content", "I was flying over a silver lake");
        dream.addProperty("publish", 1);
        Robo.call(user.token, "20001", dream);

        home = Robolectric.buildActivity(HomeFrameActivity.class).setup();
        HomeFrameActivity activity = home.get();
        activity.findViewById(R.id.me).performClick();
        Robo.idleUntil(() -> tab(activity, "me") != null && tab(activity, "me").isVisible());
        assertNotNull(Robo.findText(activity.getWindow().getDecorView(), "Dreams"));
        Robo.idleUntil(() -> Robo.findText(tab(activity, "me").getView(), "I was flying over a silver lake") != null);
    }

    private static void publish(UserInfo user, String content, int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            JsonObject dream = new JsonObject();
            dream.addProperty("content", content + " " + i);
            dream.addProperty("publish", 1);
            Robo.call(user.token, "20001", dream);
        }
    }

    private static PageActivity dreams(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            PageActivity found = fragment instanceof PageActivity ? (PageActivity) fragment : dreams(fragment.getChildFragmentManager());
            if (found != null && found.adapter != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the dreams list to its end until it holds count dreams and says there are no more: the footer loads the next pages. */
    private static void scrollUntil(androidx.fragment.app.FragmentActivity activity, int count) throws Exception {
        Robo.idleUntil(() -> dreams(activity.getSupportFragmentManager()) != null);
        PageActivity list = dreams(activity.getSupportFragmentManager());
        Robo.idleUntil(() -> {
            list.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
            return list.adapter.items.size() == count && Robo.findText(list.getView(), "No more") != null;
        });
    }

    @Test
    public void meTabLoadsTheNextPageAtTheEnd() throws Exception {
        Robo.server();
        publish(Robo.signIn("mypages@example.com"), "a night train", 12);
        home = Robolectric.buildActivity(HomeFrameActivity.class).setup();
        home.get().findViewById(R.id.me).performClick();
        scrollUntil(home.get(), 12);
    }

    @Test
    public void usersPageLoadsTheNextPageAtTheEnd() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("pages-author@example.com");
        publish(author, "a lighthouse", 12);
        Robo.signIn("pages-reader@example.com");
        UserActivity page = Robo.open(UserActivity.class, new android.content.Intent().putExtra(UserActivity.KEY_UID, author.uid));
        scrollUntil(page, 12);
    }
}
