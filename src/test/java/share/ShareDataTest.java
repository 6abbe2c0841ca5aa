package share;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.cache.CacheRecord;
import app.user.UserInfo;

import com.dream.mydraft.util.DraftUtils;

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

    private static HomeFrameActivity openMeTab() throws Exception {
        HomeFrameActivity activity = Robo.open(HomeFrameActivity.class, null);
        activity.findViewById(R.id.me).performClick();
        Robo.idleUntil(() -> tab(activity, "me") != null && tab(activity, "me").isVisible());
        return activity;
    }

    @Test
    public void collectionsAndDraftsTabsListWhatIKept() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("collected-author@example.com");
        JsonObject dream = new JsonObject();
        dream.addProperty("content", "A lantern floating up the stairs");
        dream.addProperty("publish", 1);
        int dreamId = Robo.call(author.token, "20001", dream).get("dream_id").getAsInt();
        UserInfo user = Robo.signIn("collector@example.com");
        JsonObject collect = new JsonObject();
        collect.addProperty("dreamId", dreamId);
        Robo.call(user.token, "20004", collect);
        CacheRecord draft = new CacheRecord();
        draft.text = "A door in the ceiling, half written";
        DraftUtils.saveDraft(draft);

        HomeFrameActivity activity = openMeTab();
        Robo.findText(activity.getWindow().getDecorView(), "Collections").performClick();
        Robo.idleUntil(() -> Robo.findText(tab(activity, "me").getView(), "A lantern floating up the stairs") != null);
        Robo.findText(activity.getWindow().getDecorView(), "Drafts").performClick();
        Robo.idleUntil(() -> Robo.findText(tab(activity, "me").getView(), "A door in the ceiling, half written") != null);
    }
}
