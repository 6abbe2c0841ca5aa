/*
 * Robolectric tests that drive the feed row's controls (like, comment, share, avatar, and the more
 * sheet's edit, delete, change time, report and block) against the server Robo provides. Each test
 * starts with openHome, which publishes one dream by another user and one by the signed-in user
 * and waits until both rows show; the @After method then destroys home and deletes both dreams.
 * Results are checked on screen (toasts, dialogs, the next started activity) and on the server
 * through Robo.call. The static seq counter gives every test its own emails and dream texts within
 * the run.
 */
package app.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.dialog.DatePickView;
import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

import app.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testing.Robo;

/** The actions on a dream of the feed, from home as a signed-in user sees it. */
@RunWith(RobolectricTestRunner.class)
public class FeedItemActionsTest {
    /**
     * Static because JUnit makes a new instance per test; bumping it in openHome keeps an earlier
     * test's leftover dreams from matching item lookups.
     */
    private static int seq;

    private UserInfo other;
    private UserInfo me;
    private int otherDream;
    private int myDream;
    private HomeFrameActivity home;
    private ActivityController<HomeFrameActivity> controller;

    /** Another user's dream and one of mine on the server, then home opened as me. */
    private void openHome() throws Exception {
        Robo.server();
        // Both MMKV values are written before setup(), so home already reads them when it starts.
        MMKV.defaultMMKV().encode("privacy_agreed", true);
        // The newest dreams first, so that these two lead the feed.
        MMKV.defaultMMKV().encode("feed_mode", 1);
        seq++;
        other = Robo.signIn("other" + seq + "@example.com");
        otherDream = Robo.publish(other, "a dream of the sea " + seq);
        // me signs in last, and home is opened in that session, so myDream is the signed-in user's
        // own dream and otherDream is not.
        me = Robo.signIn("me" + seq + "@example.com");
        myDream = Robo.publish(me, "my own dream " + seq);
        controller = Robolectric.buildActivity(HomeFrameActivity.class).setup();
        home = controller.get();
        // setup() returns before the feed's network load is done, so the test polls for both rows;
        // matching on the seq-suffixed texts ignores dreams of other tests.
        Robo.idleUntil(() -> item("my own dream " + seq) != null && item("a dream of the sea " + seq) != null);
    }

    /** Home closes, and the dreams go for good, so that the tests after these see their own feed. */
    @After
    public void closeHome() {
        // Destroying the activity first stops home before its dreams are deleted under it.
        controller.pause().stop().destroy();
        drop(other, otherDream);
        drop(me, myDream);
    }

    private static void drop(UserInfo user, int dream) {
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", dream);
        // Both calls are tried for each dream and any failure is swallowed, since a test such as
        // the delete ones may already have removed it; a throw here would hide the test's own
        // result.
        for (String code : new String[]{"20012", "22005"}) {
            try {
                Robo.call(user.token, code, body);
            } catch (Throwable alreadyGone) {
                // deleted by the test itself
            }
        }
    }

    /** The feed row that shows this dream's text. */
    private View item(String content) {
        // Only rows the RecyclerView has laid out are searched, so a dream scrolled out of view
        // reads as null, the same as one that is absent.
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

    /**
     * Fetches one dream as the given user sees it; the tests read is_favorite, is_complaint and
     * create_time from the answer.
     */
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
        // The like goes to the server asynchronously, so the test polls the server until
        // is_favorite reads 1 instead of checking at once.
        Robo.idleUntil(() -> isFavorite());
        assertEquals(R.drawable.ic_like_1, shadowOf(((android.widget.ImageView) like).getDrawable()).getCreatedFromResId());
        // A second tap within half a second is taken for the same one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        like.performClick();
        Robo.idleUntil(() -> !isFavorite());
        // One's own dream can't be liked.
        assertTrue(!myItem().findViewById(R.id.like).isEnabled());
    }

    /**
     * A missing is_favorite key counts as not liked; a failing call is rethrown unchecked so it
     * can escape the polling lambda.
     */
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
        // The comment is posted before the tap, so the comments view finds it on its first load;
        // the whole window is searched because the comments do not appear inside the row.
        Robo.comment(other, otherDream, "what a sea");
        otherItem().findViewById(R.id.comment).performClick();
        View root = home.getWindow().getDecorView();
        Robo.idleUntil(() -> Robo.findText(root, "what a sea") != null);
    }

    @Test
    public void shareButtonOpensTheShareSheet() throws Exception {
        openHome();
        otherItem().findViewById(R.id.share).performClick();
        // share_to_0 is null until the sheet is inflated, hence the null check before isShown.
        Robo.idleUntil(() -> {
            View target = home.findViewById(R.id.share_to_0);
            return target != null && target.isShown();
        });
        // "Save image" draws the dream into a picture, saves it and shows it above the targets.
        shadowOf(home.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // The grant comes before the tap, so saving the image runs with storage access already
        // held.
        home.findViewById(R.id.share_to_3).performClick();
        Robo.idleUntil(() -> home.findViewById(R.id.share_download_container).isShown());
    }

    @Test
    public void avatarOpensTheAuthorsPageWhichBansTheAuthor() throws Exception {
        openHome();
        otherItem().findViewById(R.id.avatar).performClick();
        // Robolectric only records the avatar's intent; the test then builds UserActivity from
        // that same intent to check the author's page.
        Intent next = shadowOf(home).getNextStartedActivity();
        // 0 is the default getIntExtra falls back to, so a missing KEY_UID fails this check
        // instead of passing silently.
        assertEquals(other.uid, next.getIntExtra(com.dream.user.activity.UserActivity.KEY_UID, 0));
        ActivityController<com.dream.user.activity.UserActivity> pageController =
                Robolectric.buildActivity(com.dream.user.activity.UserActivity.class, next).setup();
        com.dream.user.activity.UserActivity page = pageController.get();
        View root = page.getWindow().getDecorView();
        // The author's page lists the author's dreams.
        Robo.idleUntil(() -> Robo.findText(root, "a dream of the sea " + seq) != null);
        // The ban view is looked up again on each poll, since it may be null or hidden until the
        // page has loaded.
        Robo.idleUntil(() -> page.findViewById(R.id.ban) != null && page.findViewById(R.id.ban).isShown());
        page.findViewById(R.id.ban).performClick();
        Robo.idleUntil(() -> Robo.findText(root, "Add to black list") != null);
        Robo.findText(root, "Add to black list").performClick();
        Robo.idleUntil(() -> "User blocked".equals(ShadowToast.getTextOfLatestToast()));
        // The server confirms the block: the first entry of the answer's data must be the author,
        // which holds while me, new in this run, has blocked nobody else.
        JsonObject answer = Robo.call(me.token, "10073", new JsonObject());
        assertEquals(other.uid, answer.getAsJsonArray("data").get(0).getAsJsonObject().get("uid").getAsInt());
        // Torn down here because the @After method closes only home.
        pageController.pause().stop().destroy();
    }

    /** Opens the more sheet of a row and taps one of its actions. */
    private void moreAction(View row, String action) throws Exception {
        // Sheet entries are searched from the decor view, because the sheet is not part of the
        // row.
        View root = home.getWindow().getDecorView();
        row.findViewById(R.id.more_action).performClick();
        Robo.idleUntil(() -> Robo.findText(root, action) != null);
        Robo.findText(root, action).performClick();
        // Lets work posted by the tap, such as showing a dialog, run before the caller looks for
        // it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Changes only the locally saved session: subscription becomes 1 and is saved back, while the
     * server's record of the user stays as it was.
     */
    private void becomeMember() {
        UserInfo member = app.user.UserSessionManager.instance.loadUserInfo();
        member.subscription = 1;
        app.user.UserSessionManager.saveUserInfo(member);
    }

    @Test
    public void memberChangesTheTimeOfOwnDream() throws Exception {
        openHome();
        becomeMember();
        moreAction(myItem(), "Change the time");
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePickView picker = dialog.findViewById(R.id.date_pick_view);
        // Gives the dialog 200 ms of main-looper time so the picker's wheels are ready before a
        // position is set.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The user turns the day wheel to the first of the month.
        picker.dayPicker.setSelectedItemPosition(0);
        dialog.findViewById(R.id.confirm).performClick();
        Robo.idleUntil(() -> "Time changed".equals(ShadowToast.getTextOfLatestToast()));
        String time = dream(me.token, myDream).get("create_time").getAsString();
        // create_time is read as a "YYYY-MM-DD hh:mm:ss" style string, where characters 8 and 9
        // are the day, so choosing the first wheel position must give "01".
        assertEquals("01", time.substring(8, 10));
        // A successful change also closes the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void changingTheTimeAsNonMemberLeadsToTheVipCenter() throws Exception {
        openHome();
        moreAction(myItem(), "Change the time");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without a subscription the dialog has no date picker at all; open_vip is its only way
        // on, and it must start VipCenterActivity.
        assertNull(dialog.findViewById(R.id.date_pick_view));
        dialog.findViewById(R.id.open_vip).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(com.dream.vip.activity.VipCenterActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteRemovesOwnDreamFromFeedAndServer() throws Exception {
        openHome();
        moreAction(myItem(), "Delete");
        Robo.idleUntil(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()));
        Robo.idleUntil(() -> myItem() == null);
        // With me's only dream deleted, this call must answer with an empty data array.
        JsonObject answer = Robo.call(me.token, "22001", new JsonObject());
        assertEquals(0, answer.getAsJsonArray("data").size());
    }

    @Test
    public void deletingADreamAlreadyGoneKeepsTheRowAndSaysSo() throws Exception {
        openHome();
        // Deleted meanwhile on another device.
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", myDream);
        // The dream is deleted on the server while the feed still shows it, since home is not
        // refreshed.
        Robo.call(me.token, "20012", body);
        moreAction(myItem(), "Delete");
        Robo.idleUntil(() -> "Delete failed".equals(ShadowToast.getTextOfLatestToast()));
        // A failed delete must leave the row in place.
        assertNotNull(myItem());
    }

    @Test
    public void editOpensPublishingWithTheDream() throws Exception {
        openHome();
        moreAction(myItem(), "Edit");
        Robo.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(com.dream.publish.activity.PublishActivity.class.getName(), next.getComponent().getClassName());
        // The edit page receives the dream as the Parcelable extra "argument", and its post text
        // must equal the row's content.
        publish.PublishArgument argument = next.getParcelableExtra("argument");
        assertEquals("my own dream " + seq, argument.post.text);
    }

    @Test
    public void reportSendsTheChosenReason() throws Exception {
        openHome();
        View root = home.getWindow().getDecorView();
        // Opened by hand instead of through moreAction, so the sheet's entries can be checked
        // before one is tapped.
        otherItem().findViewById(R.id.more_action).performClick();
        Robo.idleUntil(() -> Robo.findText(root, "Report") != null);
        // Another's dream offers neither editing nor deleting.
        assertNull(Robo.findText(root, "Edit"));
        assertNull(Robo.findText(root, "Delete"));
        // Report leads to a second list of reasons; each step waits for its text to appear before
        // tapping it.
        moreActionText("Report");
        moreActionText("Off the subject of dreams");
        Robo.idleUntil(() -> "Reported".equals(ShadowToast.getTextOfLatestToast()));
        // An is_complaint of 1 shows the report reached the server under me.
        assertEquals(1, dream(me.token, otherDream).get("is_complaint").getAsInt());
    }

    /**
     * Like the last half of moreAction, but without idling the looper afterwards; the caller's
     * next wait does that.
     */
    private void moreActionText(String action) throws Exception {
        View root = home.getWindow().getDecorView();
        Robo.idleUntil(() -> Robo.findText(root, action) != null);
        Robo.findText(root, action).performClick();
    }

    @Test
    public void banFromTheSheetBlocksTheAuthor() throws Exception {
        openHome();
        // The same block as on the author's page, reached from the sheet instead, and checked on
        // the server the same way.
        moreAction(otherItem(), "Add to black list");
        Robo.idleUntil(() -> "User blocked".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject answer = Robo.call(me.token, "10073", new JsonObject());
        assertEquals(other.uid, answer.getAsJsonArray("data").get(0).getAsJsonObject().get("uid").getAsInt());
    }

    @Test
    public void anAnonymousDreamsSheetOffersNoBan() throws Exception {
        openHome();
        // The other user rewrites the dream with publish set to 3; the feed is then refreshed
        // until the row shows the label the test waits for.
        JsonObject body = new JsonObject();
        body.addProperty("id", otherDream);
        body.addProperty("content", "a dream of the sea " + seq);
        body.addProperty("publish", 3);
        Robo.call(other.token, "20001", body);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) home.findViewById(R.id.swipe_refresh_layout)).autoRefresh();
        Robo.idleUntil(() -> otherItem() != null && Robo.findText(otherItem(), "\u533f\u540d") != null);
        otherItem().findViewById(R.id.more_action).performClick();
        Robo.idleUntil(() -> Robo.findText(home.getWindow().getDecorView(), "Report") != null);
        // Waiting for Report first proves the sheet is open, so the missing block entry is not
        // just a timing gap.
        assertNull(Robo.findText(home.getWindow().getDecorView(), "Add to black list"));
    }
}
