/*
 * Exercises the comment sheet of HomeFrameActivity against the test server: writing, replying,
 * liking and deleting comments, anonymous names, emoji, the editor's empty and back cases, and
 * replying from a notice on the message tab. Every test first calls openComments, which publishes
 * a dream as one user and then signs in a second user as me; most then call openSheet, which
 * builds the home, waits for the dream in the feed and taps its comment button. Assertions check
 * the server through comments() and the sheet through row() and shown(). The static seq keeps each
 * test's users and dream text apart, and the after-hook sends two calls with the dream id under
 * the author's token.
 */
package comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testing.Robo;

/** A dream's comment sheet, opened from the feed's comment button, and its editor. */
@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {
    /**
     * Static so it keeps counting across the fresh instance JUnit makes for each test; each
     * openComments raises it once.
     */
    private static int seq;

    /**
     * other is the dream's author, me is the reader signed in last, and dream holds the id the
     * author's publish returned.
     */
    private UserInfo other;
    private UserInfo me;
    private int dream;
    private HomeFrameActivity home;
    private ActivityController<HomeFrameActivity> controller;

    /** Another user's dream on the server, home opened as me, and the dream's comment sheet opened. */
    private void openComments() throws Exception {
        // The MMKV flags are written before any home is built, so both values are already stored
        // when the home starts; the feed mode value 1 is set as it stands.
        Robo.server();
        MMKV.defaultMMKV().encode("privacy_agreed", true);
        MMKV.defaultMMKV().encode("feed_mode", 1);
        seq++;
        other = Robo.signIn("writer" + seq + "@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("content", "a dream of rain " + seq);
        // The dream is created with publish 1; the anonymous test later sends the same dream again
        // with publish 3.
        body.addProperty("publish", 1);
        dream = Robo.call(other.token, "20001", body).get("dream_id").getAsInt();
        // The last sign-in decides who the app acts as: here the reader, which the notice test
        // changes by signing the writer in again.
        me = Robo.signIn("reader" + seq + "@example.com");
    }

    private void openSheet() throws Exception {
        // Tests put their server comments in place before this call, so the sheet's first load
        // already holds them.
        controller = Robolectric.buildActivity(HomeFrameActivity.class).setup();
        home = controller.get();
        Robo.idleUntil(() -> feedItem() != null);
        feedItem().findViewById(R.id.comment).performClick();
        // The sheet is ready once its recyclerView exists and Robo reports the fragments' lists
        // loaded; before that, row() and shown() would fail.
        Robo.idleUntil(() -> sheet() != null && sheet().recyclerView != null
                && Robo.listsLoaded(home.getSupportFragmentManager().getFragments()));
    }

    @After
    public void close() throws Exception {
        // The home is torn down only if a test built one. other is always set, because every test
        // calls openComments first.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", dream);
        Robo.call(other.token, "20012", body);
        Robo.call(other.token, "22005", body);
    }

    private View feedItem() {
        // Only children already laid out in the feed are scanned, so this returns null until the
        // dream's row is bound; openSheet polls for exactly that.
        RecyclerView list = home.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Robo.findText(list.getChildAt(i), "a dream of rain " + seq) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private CommentFragment sheet() {
        // CommentFragment is looked for one level down, among the child fragments of each
        // top-level fragment, and null means the sheet is not shown yet.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof CommentFragment) {
                    return (CommentFragment) c;
                }
            }
        }
        return null;
    }

    private View root() {
        // The whole decor view is searched, so a notice is found wherever in the window it is
        // drawn.
        return home.getWindow().getDecorView();
    }

    /** The dream's comments on the server: the top ones, with their replies in children. */
    private JsonArray comments() {
        // Asks, as the reader, for the first page, starting at 1, with up to 100 comments, which
        // holds every comment these tests make; failures are rethrown unchecked so callers declare
        // nothing.
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", dream);
        body.addProperty("startIndex", 1);
        body.addProperty("pageSize", 100);
        try {
            return Robo.call(me.token, "30003", body).getAsJsonArray("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Types into the editor that the sheet opened, and sends. */
    private void send(String text) throws Exception {
        // The wait is needed because the editor with its send button appears only after a tap that
        // opens it.
        Robo.idleUntil(() -> home.findViewById(R.id.comment_send) != null);
        editor().setText(text);
        home.findViewById(R.id.comment_send).performClick();
    }

    private EditText editor() {
        // The input is looked up inside the send button's parent, because the sheet also has a
        // view with the comment_input id and that one only opens the editor.
        return ((View) home.findViewById(R.id.comment_send).getParent()).findViewById(R.id.comment_input);
    }

    /** A comment of the dream's author, on the server before the sheet opens. */
    private int authorsComment(String text) throws Exception {
        // Returns the new comment's id, which tests compare with parent_id and with the ids in
        // shown().
        return Robo.comment(other, dream, text);
    }

    @Test
    public void writeACommentFromTheSheet() throws Exception {
        openComments();
        openSheet();
        // Tapping the sheet's input opens the separate editor that send writes into.
        sheet().getView().findViewById(R.id.comment_input).performClick();
        send("rain is good luck");
        Robo.idleUntil(() -> comments().size() == 1);
        JsonObject comment = comments().get(0).getAsJsonObject();
        assertEquals("rain is good luck", comment.get("content").getAsString());
        assertEquals(me.uid, comment.get("user_id").getAsInt());
        // shown() starts with the first row's id, so a leading "0:" means the new row has not yet
        // taken the id the server gave it.
        assertNotNull(Robo.findText(sheet().recyclerView, "rain is good luck"));
        // The shown comment takes the server's id, so it can be liked and deleted at once.
        Robo.idleUntil(() -> !shown().startsWith("0:") && row("rain is good luck") != null);
        row("rain is good luck").findViewById(R.id.like).performClick();
        // row() is also waited for, since after the like a rebind can replace the row view found
        // earlier, and the delete click needs the current one.
        Robo.idleUntil(() -> comments().get(0).getAsJsonObject().get("like_count").getAsInt() == 1 && row("rain is good luck") != null);
        row("rain is good luck").findViewById(R.id.delete).performClick();
        Robo.idleUntil(() -> comments().size() == 0);
    }

    @Test
    public void tappingACommentRepliesToIt() throws Exception {
        openComments();
        int first = authorsComment("it rained all night");
        int cleared = authorsComment("the sky cleared");
        openSheet();
        Robo.idleUntil(() -> Robo.findText(sheet().recyclerView, "it rained all night") != null);
        row("it rained all night").performClick();
        send("and in the morning?");
        // On the server page the later comment comes first, so "it rained all night" sits at index
        // 1 with the reply in its children, while the sheet's expected order below puts it first.
        Robo.idleUntil(() -> comments().get(1).getAsJsonObject().getAsJsonArray("children").size() == 1);
        JsonObject reply = comments().get(1).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject();
        assertEquals("and in the morning?", reply.get("content").getAsString());
        assertEquals(first, reply.get("parent_id").getAsInt());
        // For example, with ids 5 and 6 for the two comments and 7 for the reply, shown() must
        // read "5:it rained all night|7:and in the morning?|6:the sky cleared|".
        assertNotNull(Robo.findText(sheet().recyclerView, "and in the morning?"));
        // The new reply stands under its parent, before the next comment.
        Robo.idleUntil(() -> shown().equals(first + ":it rained all night|" + reply.get("id").getAsInt()
                + ":and in the morning?|" + cleared + ":the sky cleared|"));
    }

    @Test
    public void likeACommentAndAgainUnlike() throws Exception {
        openComments();
        authorsComment("thunder too");
        openSheet();
        Robo.idleUntil(() -> row("thunder too") != null);
        // The like view is kept rather than looked up again, so the later waits check that this
        // row's own count changes from 0 to 1 and back.
        TextView like = row("thunder too").findViewById(R.id.like);
        assertEquals("0", like.getText().toString());
        like.performClick();
        Robo.idleUntil(() -> comments().get(0).getAsJsonObject().get("like_count").getAsInt() == 1);
        Robo.idleUntil(() -> "1".contentEquals(like.getText()));
        // is_like is read on the reader's page, so it is the reader's own like that the server
        // recorded.
        assertTrue(comments().get(0).getAsJsonObject().get("is_like").getAsBoolean());
        like.performClick();
        Robo.idleUntil(() -> comments().get(0).getAsJsonObject().get("like_count").getAsInt() == 0);
        Robo.idleUntil(() -> "0".contentEquals(like.getText()));
    }

    @Test
    public void deleteOnesOwnCommentOnly() throws Exception {
        openComments();
        authorsComment("the author's word");
        // The reader's comment is made directly on the server, so both comments exist before the
        // sheet loads.
        Robo.comment(me, dream, "my word");
        openSheet();
        Robo.idleUntil(() -> row("my word") != null && row("the author's word") != null);
        // Another's comment offers no delete.
        assertEquals(View.GONE, row("the author's word").findViewById(R.id.delete).getVisibility());
        // Deleting one's own comment must leave only the author's on the server, and then its row
        // must leave the sheet too.
        row("my word").findViewById(R.id.delete).performClick();
        Robo.idleUntil(() -> comments().size() == 1);
        assertEquals("the author's word", comments().get(0).getAsJsonObject().get("content").getAsString());
        Robo.idleUntil(() -> row("my word") == null);
    }

    @Test
    public void theAuthorOfAnAnonymousDreamCommentsUnnamed() throws Exception {
        openComments();
        JsonObject body = new JsonObject();
        body.addProperty("id", dream);
        body.addProperty("content", "a dream of rain " + seq);
        body.addProperty("publish", 3);
        // The same dream is sent again by id with publish 3 before the author comments, so the
        // comment is made on the republished dream.
        Robo.call(other.token, "20001", body);
        authorsComment("it was mine");
        openSheet();
        Robo.idleUntil(() -> row("it was mine") != null);
        assertEquals("\u533f\u540d", ((TextView) row("it was mine").findViewById(R.id.name)).getText().toString());
        // The author's row shows the fixed name string, and the server returns user_id 0, so the
        // comment names no one.
        assertEquals(0, comments().get(0).getAsJsonObject().get("user_id").getAsInt());
    }

    @Test
    public void theEditorWritesTextWithAnEmojiAndSendsOnTheKeyboardsSend() throws Exception {
        openComments();
        openSheet();
        sheet().getView().findViewById(R.id.comment_input).performClick();
        Robo.idleUntil(() -> home.findViewById(R.id.emoji_layout) != null);
        EditText input = editor();
        input.setText("lovely ");
        // The caret is moved to the end so the emoji is inserted after "lovely ".
        input.setSelection(input.length());
        // The third emoji is LIKE.
        ((ViewGroup) home.findViewById(R.id.emoji_layout)).getChildAt(2).performClick();
        // The emoji goes into the text as the token $emoji_0000, drawn by a single ImageSpan; the
        // server stores the token as plain text.
        assertEquals("lovely $emoji_0000", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        // The keyboard's send action alone must post the comment, with no click on the send
        // button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Robo.idleUntil(() -> comments().size() == 1);
        assertEquals("lovely $emoji_0000", comments().get(0).getAsJsonObject().get("content").getAsString());
        // The sheet shows the emoji as its picture; the editor has closed.
        Robo.idleUntil(() -> Robo.findText(sheet().recyclerView, "lovely $emoji_0000") != null);
        // The sheet renders the stored token back as one ImageSpan.
        TextView shown = Robo.findText(sheet().recyclerView, "lovely $emoji_0000");
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), ImageSpan.class).length);
        Robo.idleUntil(() -> home.findViewById(R.id.comment_send) == null);
    }

    @Test
    public void anEmptyCommentIsRefusedAndBackClosesTheEditor() throws Exception {
        openComments();
        openSheet();
        sheet().getView().findViewById(R.id.comment_input).performClick();
        send("   ");
        // The main looper is idled so the toast is shown before it is read.
        ShadowLooper.idleMainLooper();
        // Three spaces count as empty: a toast, no comment on the server, and the editor still
        // open.
        assertEquals(home.getString(R.string.comment_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, comments().size());
        assertNotNull(home.findViewById(R.id.comment_send));
        // Back closes the editor, and the sheet stays.
        home.onBackPressed();
        Robo.idleUntil(() -> home.findViewById(R.id.comment_send) == null);
        assertNotNull(sheet());
        assertEquals(0, comments().size());
    }

    @Test
    public void replyToACommentFromItsNoticeOnTheMessageTab() throws Exception {
        openComments();
        int question = Robo.comment(me, dream, "was it warm rain?");
        // The dream's author sees the comment among the notices and answers it there.
        Robo.signIn("writer" + seq + "@example.com");
        controller = Robolectric.buildActivity(HomeFrameActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.message).performClick();
        Robo.idleUntil(() -> Robo.findText(root(), "was it warm rain?") != null);
        View notice = Robo.findText(root(), "was it warm rain?");
        // Climbs from the text up to the notice row, whose parent is the RecyclerView; the reply
        // button lives in that row.
        while (!(notice.getParent() instanceof RecyclerView)) {
            notice = (View) notice.getParent();
        }
        notice.findViewById(R.id.reply).performClick();
        send("yes, warm");
        Robo.idleUntil(() -> comments().get(0).getAsJsonObject().getAsJsonArray("children").size() == 1);
        JsonObject reply = comments().get(0).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject();
        assertEquals("yes, warm", reply.get("content").getAsString());
        assertEquals(question, reply.get("parent_id").getAsInt());
        // The reply's parent is the reader's question and its user is the author, as the only
        // top-level comment, at index 0.
        assertEquals(other.uid, reply.get("user_id").getAsInt());
    }

    @Test
    public void theSheetShowsEachCommentFollowedByItsReplies() throws Exception {
        openComments();
        int first = authorsComment("first");
        authorsComment("second");
        JsonObject body = new JsonObject();
        body.addProperty("id", first);
        body.addProperty("content", "reply to first");
        // A reply is made with 30002, given its parent's id under "id"; the returned id becomes
        // the parent of the second reply, so the tree under "first" is two levels deep.
        int reply = Robo.call(me.token, "30002", body).get("id").getAsInt();
        body.addProperty("id", reply);
        body.addProperty("content", "reply to the reply");
        Robo.call(other.token, "30002", body);
        openSheet();
        Robo.idleUntil(() -> Robo.findText(sheet().recyclerView, "first") != null);
        // The sheet shows the first rows; the list holds them all, in this order.
        StringBuilder shown = new StringBuilder();
        // The adapter's items are read instead of child views; each reply follows its parent, and
        // the reply's reply follows the reply, before "second".
        for (Object row : ((app.dalsania.list.BaseListAdapter<?, ?>) sheet().recyclerView.getAdapter()).items) {
            shown.append(((video.VideoModel) row).content).append('|');
        }
        assertEquals("first|reply to first|reply to the reply|second|", shown.toString());
    }

    /** The sheet's list, in order: each comment's id and text. */
    private String shown() {
        StringBuilder shown = new StringBuilder();
        // Every row is cast to video.VideoModel, and id and content are joined as "id:content|"
        // per row.
        for (Object row : ((app.dalsania.list.BaseListAdapter<?, ?>) sheet().recyclerView.getAdapter()).items) {
            shown.append(((video.VideoModel) row).id).append(':').append(((video.VideoModel) row).content).append('|');
        }
        return shown.toString();
    }

    /** The sheet's row that shows this text. */
    private View row(String text) {
        // Only children laid out in the list are searched, so a row not yet bound, or scrolled
        // away, gives null.
        RecyclerView list = sheet().recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Robo.findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
