package app.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

import app.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import testing.Robo;

/** The actions on a dream of the feed, from home as a signed-in user sees it. */
@RunWith(RobolectricTestRunner.class)
public class FeedItemActionsTest {
    private static int seq;

    private UserInfo other;
    private UserInfo me;
    private int otherDream;
    private int myDream;
    private HomeFrameActivity home;

    /** Another user's dream and one of mine on the server, then home opened as me. */
    private void openHome() throws Exception {
        Robo.server();
        MMKV.defaultMMKV().encode("privacy_agreed", true);
        seq++;
        other = Robo.signIn("other" + seq + "@example.com");
        otherDream = publish(other, "a dream of the sea " + seq);
        me = Robo.signIn("me" + seq + "@example.com");
        myDream = publish(me, "my own dream " + seq);
        home = Robolectric.buildActivity(HomeFrameActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        Robo.idleUntil(() -> item("my own dream " + seq) != null && item("a dream of the sea " + seq) != null);
    }

    private static int publish(UserInfo user, String content) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        body.addProperty("publish", 1);
        return Robo.call(user.token, "20001", body).get("dream_id").getAsInt();
    }

    /** The feed row that shows this dream's text. */
    private View item(String content) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Robo.findText(list.getChildAt(i), content) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private View otherItem() {
        return item("a dream of the sea " + seq);
    }

    private View myItem() {
        return item("my own dream " + seq);
    }

    private static JsonObject dream(String token, int id) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", id);
        return Robo.call(token, "21000", body);
    }

    @Test
    public void likeCollectsTheDreamAndAgainUndoes() throws Exception {
        openHome();
        View like = otherItem().findViewById(R.id.like);
        like.performClick();
        Robo.idleUntil(() -> isFavorite());
        assertEquals(R.drawable.ic_like_1, shadowOf(((android.widget.ImageView) like).getDrawable()).getCreatedFromResId());
        // A second tap within half a second is taken for the same one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        like.performClick();
        Robo.idleUntil(() -> !isFavorite());
        // One's own dream can't be liked.
        assertTrue(!myItem().findViewById(R.id.like).isEnabled());
    }

    private boolean isFavorite() {
        try {
            JsonElement f = dream(me.token, otherDream).get("is_favorite");
            return f != null && f.getAsInt() == 1;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void commentButtonOpensTheDreamsComments() throws Exception {
        openHome();
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", otherDream);
        body.addProperty("content", "what a sea");
        Robo.call(other.token, "30001", body);
        otherItem().findViewById(R.id.comment).performClick();
        View root = home.getWindow().getDecorView();
        Robo.idleUntil(() -> Robo.findText(root, "what a sea") != null);
    }

    @Test
    public void shareButtonOpensTheShareSheet() throws Exception {
        openHome();
        otherItem().findViewById(R.id.share).performClick();
        Robo.idleUntil(() -> {
            View target = home.findViewById(R.id.share_to_0);
            return target != null && target.isShown();
        });
    }

    @Test
    public void avatarOpensTheAuthorsPage() throws Exception {
        openHome();
        otherItem().findViewById(R.id.avatar).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(other.uid, next.getIntExtra(com.dream.user.activity.UserActivity.KEY_UID, 0));
    }
}
