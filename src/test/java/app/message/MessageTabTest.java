/*
 * Drives home's message tab under Robolectric against the server that Robo.server() starts,
 * seeding accounts, dreams, comments and raw calls through Robo, then opening HomeFrameActivity
 * and clicking its message tab. Tests poll with Robo.idleUntil for texts or views instead of
 * idling a fixed time, reach a list item by climbing from a shown text to the RecyclerView's
 * child, and check the server's answers as well as the screen. Each home is added to Robo.opened
 * so the @After hook closes it, and the tests sign the wanted account in right before opening
 * home.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dream.homeframe.HomeFrameActivity;
import com.dream.user.activity.UserActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Robo;

/** Home's message tab: the interactions and the notifications of the signed-in user, their red dots, deleting a notice. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    /**
     * setup() takes home through create, start and resume before the tab is clicked; the activity
     * is returned without waiting for any data, so callers poll for what they need.
     */
    private HomeFrameActivity openMessages() {
        ActivityController<HomeFrameActivity> home = Robolectric.buildActivity(HomeFrameActivity.class).setup();
        Robo.opened.add(home);
        home.get().findViewById(R.id.message).performClick();
        return home.get();
    }

    /** Home's presenters listen on app-wide state: a home left open would hear the next test's events. */
    @After
    public void closeHome() {
        Robo.closeAll();
    }

    /** A dream of the author's, which a reader comments on and reports: one interaction, one notification. */
    private static UserInfo authorWithNotices(String name) throws Exception {
        // Each test passes its own name, so the addresses and texts are unique to it and shown()
        // can find its rows by text.
        UserInfo author = Robo.signIn(name + "-author@example.com");
        int dreamId = Robo.publish(author, "the dream of " + name);
        UserInfo reader = Robo.signIn(name + "-reader@example.com");
        Robo.comment(reader, dreamId, "a comment from " + name);
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", dreamId);
        // Sent under the reader's token with code 20006; afterwards the tests expect the report
        // text on the author's notifications page.
        body.addProperty("type", 3);
        Robo.call(reader.token, "20006", body);
        // Signing the author in last returns the author's UserInfo, and callers open home right
        // after it.
        return Robo.signIn(name + "-author@example.com");
    }

    /**
     * Searches home's window from its decor view down; null means not shown yet, which is why
     * callers poll it.
     */
    private static View shown(HomeFrameActivity home, String text) {
        return Robo.findText(home.getWindow().getDecorView(), text);
    }

    /**
     * Returns the ancestor whose parent is the RecyclerView, the list item itself, so clicks and
     * long presses reach the row's listeners. The view must sit inside a RecyclerView: otherwise
     * the climb passes the root, whose parent is not a View, and the cast throws.
     */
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
        // A count of 2 gives the notifications dot something to clear; it must be 0 once the
        // notifications page has shown.
        Badges.INSTANCE.secondary.set(2);
        HomeFrameActivity home = openMessages();
        // The interactions page is the first one shown, so the reader's comment appears there
        // before any tab is clicked.
        Robo.idleUntil(() -> shown(home, "a comment from reads") != null);
        assertNotNull(shown(home, "the dream of reads"));
        // The dot may be created after the list, so wait until it exists before reading its
        // visibility.
        Robo.idleUntil(() -> home.findViewById(R.id.notification_red_dot) != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.notification_red_dot).getVisibility());

        shown(home, "Notifications").performClick();
        // The click moves the ViewPager2 to page 1; waiting for that index keeps the checks below
        // from running before the switch.
        Robo.idleUntil(() -> ((ViewPager2) home.findViewById(R.id.view_pager)).getCurrentItem() == 1);
        Robo.idleUntil(() -> shown(home, "举报") != null);
        assertTrue(home.findViewById(R.id.notification_red_dot).getVisibility() != View.VISIBLE);
        assertEquals(0, Badges.INSTANCE.secondary.count);

        // a new interaction while the notifications show: its dot shows until the interactions do
        Badges.INSTANCE.primary.set(1);
        // Polled because the dot shows only after the main looper has handled the badge change.
        Robo.idleUntil(() -> home.findViewById(R.id.interaction_red_dot) != null
                && home.findViewById(R.id.interaction_red_dot).getVisibility() == View.VISIBLE);
        shown(home, "Interactions").performClick();
        Robo.idleUntil(() -> home.findViewById(R.id.interaction_red_dot).getVisibility() != View.VISIBLE);
        assertEquals(0, Badges.INSTANCE.primary.count);
    }

    /**
     * Reads the server directly, call 40001 with type 1 under the user's token, and counts the
     * data array, so deletes are checked beyond the adapter.
     */
    private static int noticeCount(UserInfo user) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("type", 1);
        JsonObject answer = Robo.call(user.token, "40001", body);
        return answer.getAsJsonArray("data").size();
    }

    /** Home's notifications page of the author, with the reader's report shown. */
    private static HomeFrameActivity notificationsPage(MessageTabTest test) throws Exception {
        // Static but given the test instance because openMessages is an instance method; the tab
        // label is awaited before the click since the tab strip may fill after openMessages
        // returns.
        HomeFrameActivity home = test.openMessages();
        Robo.idleUntil(() -> shown(home, "Notifications") != null);
        shown(home, "Notifications").performClick();
        Robo.idleUntil(() -> shown(home, "举报") != null);
        return home;
    }

    /**
     * Gives Robolectric's latest dialog only while it is showing and contains the given id,
     * otherwise null; the id tells the bottom menu from the confirm prompt. Callers chain
     * findViewById, so a missing dialog fails the test with a NullPointerException.
     */
    private static Dialog latestDialog(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }

    @Test
    public void aMessageSentToTheOfficialAccountIsNoNotification() throws Exception {
        Robo.server();
        UserInfo author = authorWithNotices("sends");
        // as the older messages screen sends it
        JsonObject body = new JsonObject();
        body.addProperty("content", "a word to the team");
        Robo.call(author.token, "20009", body);
        // notificationsPage waits for the report row, so the list has loaded before the null check
        // below and that check cannot pass early.
        HomeFrameActivity home = notificationsPage(this);
        assertNull(shown(home, "a word to the team"));
    }

    @Test
    public void aLongPressDeletesANoticeOnceConfirmed() throws Exception {
        Robo.server();
        UserInfo author = authorWithNotices("deletes");
        HomeFrameActivity home = notificationsPage(this);
        // row() makes the long press land on the list item rather than on the text view.
        row(shown(home, "举报")).performLongClick();
        latestDialog(R.id.delete_tv).findViewById(R.id.delete_tv).performClick();
        latestDialog(R.id.confirm).findViewById(R.id.confirm).performClick();
        Robo.idleUntil(() -> shown(home, "举报") == null);
        // The row going away is not enough: the server's list must be empty too.
        assertEquals(0, noticeCount(author));
    }

    @Test
    public void cancellingKeepsTheNoticeAndOneGoneFromTheServerStaysWithItsReason() throws Exception {
        Robo.server();
        UserInfo author = authorWithNotices("keeps");
        HomeFrameActivity home = notificationsPage(this);
        // cancel in the bottom dialog, then in the confirm prompt: nothing is sent
        row(shown(home, "举报")).performLongClick();
        // Kept in a variable because latestDialog returns null once the dialog stops showing, and
        // the test still checks it after the cancel.
        Dialog bottom = latestDialog(R.id.cancel_tv);
        bottom.findViewById(R.id.cancel_tv).performClick();
        assertTrue(!bottom.isShowing());
        row(shown(home, "举报")).performLongClick();
        latestDialog(R.id.delete_tv).findViewById(R.id.delete_tv).performClick();
        latestDialog(R.id.confirm).findViewById(R.id.cancel).performClick();
        // Still one notice on the server: neither cancel sent anything.
        assertEquals(1, noticeCount(author));

        // deleted meanwhile (another device): the server refuses, its reason shows and the row stays
        JsonObject body = new JsonObject();
        body.addProperty("type", 1);
        // The first notice's id is read from the server and removed there with call 40002, so the
        // row on screen stays stale.
        int id = Robo.call(author.token, "40001", body).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        body = new JsonObject();
        body.addProperty("id", id);
        Robo.call(author.token, "40002", body);
        // Clears earlier toasts so the wait below ends only on a toast from this delete.
        ShadowToast.reset();
        row(shown(home, "举报")).performLongClick();
        latestDialog(R.id.delete_tv).findViewById(R.id.delete_tv).performClick();
        latestDialog(R.id.confirm).findViewById(R.id.confirm).performClick();
        Robo.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
        // The refused delete leaves the row in the list.
        assertNotNull(shown(home, "举报"));
    }

    @Test
    public void aCommentersAvatarOpensTheirPageUnlessTheyCommentedAnonymously() throws Exception {
        Robo.server();
        UserInfo author = authorWithNotices("avatars");
        UserInfo hidden = Robo.signIn("avatars-hidden@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("type", 2);
        // The dream id is read from the first type-2 entry's content.dream_id because
        // authorWithNotices returns only the author.
        int dreamId = Robo.call(author.token, "40001", body).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonObject("content").get("dream_id").getAsInt();
        body = new JsonObject();
        body.addProperty("dreamId", dreamId);
        body.addProperty("content", "an anonymous comment");
        // The comment goes out under call 30001 with publish set to 3, the value this test posts
        // for an anonymous comment.
        body.addProperty("publish", 3);
        Robo.call(hidden.token, "30001", body);
        // The last sign-in was another account; signing the author back in makes home show the
        // author's messages.
        Robo.signIn("avatars-author@example.com");

        HomeFrameActivity home = openMessages();
        Robo.idleUntil(() -> shown(home, "an anonymous comment") != null && shown(home, "a comment from avatars") != null);
        // The search starts at the anonymous comment's row, so the label cannot come from another
        // row.
        assertNotNull(Robo.findText(row(shown(home, "an anonymous comment")), "\u533f\u540d"));
        row(shown(home, "an anonymous comment")).findViewById(R.id.avatar).performClick();
        // getNextStartedActivity also takes the intent off the queue, so the call after the next
        // click sees only that click's start.
        assertNull(shadowOf(home).getNextStartedActivity());
        row(shown(home, "a comment from avatars")).findViewById(R.id.avatar).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), page.getComponent().getClassName());
        // signIn is called again only for the reader's userId, which KEY_UID must carry; 0 is the
        // default when the extra is missing.
        UserInfo reader = Robo.signIn("avatars-reader@example.com");
        assertEquals(reader.userId, page.getIntExtra(UserActivity.KEY_UID, 0));
    }

    @Test
    public void aReplyFromTheInteractionsReachesTheCommenter() throws Exception {
        Robo.server();
        UserInfo author = authorWithNotices("replies");
        HomeFrameActivity home = openMessages();
        Robo.idleUntil(() -> shown(home, "a comment from replies") != null);
        row(shown(home, "a comment from replies")).findViewById(R.id.reply).performClick();
        // The reply button opens an input whose field and send button exist only after that, hence
        // the wait.
        Robo.idleUntil(() -> home.findViewById(R.id.comment_input) != null);
        ((EditText) home.findViewById(R.id.comment_input)).setText("thanks for reading");
        ShadowToast.reset();
        home.findViewById(R.id.comment_send).performClick();
        Robo.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.reply_success_0), ShadowToast.getTextOfLatestToast());

        // The reader's type-2 list, read with the reader's token, must begin with the reply,
        // holding the reply as comment and the commented text as reply_content.
        UserInfo reader = Robo.signIn("replies-reader@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("type", 2);
        JsonObject notice = Robo.call(reader.token, "40001", body).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("thanks for reading", notice.getAsJsonObject("content").get("comment").getAsString());
        assertEquals("a comment from replies", notice.getAsJsonObject("content").get("reply_content").getAsString());
    }

    @Test
    public void anotherAuthorsMaskedDreamStaysMaskedInTheCommentersNotices() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("masks-author@example.com");
        // The part between [mask] and [/mask] is what must not reach the commenter's notice.
        int dreamId = Robo.publish(author, "a dream of [mask]my neighbour[/mask]");
        UserInfo reader = Robo.signIn("masks-reader@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", dreamId);
        // Robo.comment returns the comment's id, which call 30002 takes as the comment the author
        // answers.
        body.addProperty("id", Robo.comment(reader, dreamId, "who was it?"));
        body.addProperty("content", "a secret");
        Robo.call(author.token, "30002", body);
        // The reader was signed in last, so home shows the reader's messages, where the author's
        // answer arrives.
        HomeFrameActivity home = openMessages();
        Robo.idleUntil(() -> shown(home, "a secret") != null);
        // The dream text in the row must carry the replacement string in place of the masked
        // words.
        assertNotNull(Robo.findText(row(shown(home, "a secret")), "a dream of \u3010\u6234\u9762\u5177\u7684\u4fe1\u606f\u3011"));
    }
}
