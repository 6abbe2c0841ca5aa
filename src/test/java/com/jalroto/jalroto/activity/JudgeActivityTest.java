/*
 * Drives the comment screen of a dream through Robolectric against the server that Robo starts. An
 * author publishes a dream and comments on it, then a second user signs in through the older
 * sign-in and opens the screen. Tapping the author's comment row makes the next Send a reply, and
 * the server's comment list, read through comments, confirms the reply's parent. A plain comment
 * is sent next. Finally the replied-to comment is removed on the server before a reply goes out,
 * and the screen must keep the typed text.
 */
package com.jalroto.jalroto.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.Robo;

/** The older comment screen of a dream: replying to a comment and commenting, with its Send button. */
@RunWith(RobolectricTestRunner.class)
public class JudgeActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    /**
     * Reads a dream's comment tree straight from the server. The test reads item 0 as the newest
     * top-level comment, with its replies under the children array.
     */
    private static JsonArray comments(String token, int dreamId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("dreamId", dreamId);
        return Robo.call(token, "30003", body).getAsJsonArray("data");
    }

    @Test
    public void repliesToACommentThenComments() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("judge-author@example.com");
        int dreamId = Robo.publish(author, "the judged dream");
        int commentId = Robo.comment(author, dreamId, "the author's comment");
        UserInfo reader = Robo.signInOld("judge-reader@example.com");

        // as the world feed opens it for a dream's comment icon
        JudgeActivity judge = Robo.open(JudgeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JudgeActivity.class).putExtra("dreamid", dreamId));
        View root = judge.getWindow().getDecorView();
        Robo.idleUntil(() -> Robo.findText(root, "the author's comment") != null);
        ListView list = judge.findViewById(R.id.lv_comment_judge);
        // A ListView puts header rows first, so the header count is the adapter position of the
        // first comment. While only one comment exists, that row is the author's.
        int position = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        EditText input = judge.findViewById(R.id.et_comment_judge);
        input.setText("a reply");
        Robo.findText(root, "Send").performClick();
        // The hint coming back is the sign that the reply was sent and the input was reset.
        // Polling the server before that could miss the reply.
        Robo.idleUntil(() -> "说点什么呢...".contentEquals(input.getHint()));
        JsonObject reply = comments(reader.token, dreamId).get(0).getAsJsonObject()
                .getAsJsonArray("children").get(0).getAsJsonObject();
        assertEquals("a reply", reply.get("content").getAsString());
        assertEquals(commentId, reply.get("parent_id").getAsInt());

        input.setText("a comment");
        Robo.findText(root, "Send").performClick();
        // Once the reply was sent the screen is back to plain commenting, so this send has no
        // parent. The emptied input marks it as done.
        Robo.idleUntil(() -> input.length() == 0);
        JsonObject comment = comments(reader.token, dreamId).get(0).getAsJsonObject();
        assertEquals("a comment", comment.get("content").getAsString());

        // a reply to a comment its author deleted meanwhile: the server's refusal shows and the text stays
        Robo.idleUntil(() -> Robo.findText(root, "a comment") != null);
        // The new comment is listed first, so the list scrolls to its end to bring the author's
        // comment into view before its row is looked up.
        list.setSelection(list.getCount() - 1);
        Robo.idleUntil(() -> Robo.findText(root, "the author's comment") != null);
        position = list.getPositionForView(Robo.findText(root, "the author's comment"));
        // getChildAt counts only the rows on screen, so the first visible position is subtracted
        // from the adapter position to reach the right child view.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        JsonObject deleted = new JsonObject();
        deleted.addProperty("id", commentId);
        // The comment is removed on the server after it was picked as the reply target, so the
        // screen still replies to it on the next send.
        Robo.call(author.token, "30004", deleted);
        input.setText("a late reply");
        Robo.findText(root, "Send").performClick();
        Robo.idleUntil(() -> "1评论不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused send must leave the typed text in place for another try.
        assertEquals("a late reply", input.getText().toString());
    }
}
