package com.jalroto.jalroto.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalroto.jalroto.model.NewLogin;
import com.jalroto.jalroto.util.CommonUtil;

import app.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Robo;

/** The older messages hub: its rows open the comment notices and the messages with the official account. */
@RunWith(RobolectricTestRunner.class)
public class CommentAndMessageActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    @Test
    public void opensCommentNoticesAndMessages() throws Exception {
        Robo.server();
        UserInfo author = Robo.signIn("hub-author@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("content", "the hub's dream");
        body.addProperty("publish", 1);
        int dreamId = Robo.call(author.token, "20001", body).get("dream_id").getAsInt();
        body = new JsonObject();
        body.addProperty("content", "hello official");
        Robo.call(author.token, "20009", body);
        UserInfo reader = Robo.signIn("hub-reader@example.com");
        body = new JsonObject();
        body.addProperty("dreamId", dreamId);
        body.addProperty("content", "a comment for the hub");
        Robo.call(reader.token, "30001", body);
        NewLogin old = new NewLogin();
        old.setUid(author.uid);
        old.setToken(author.token);
        CommonUtil.login(old);

        // as the world feed's message icon opens it
        CommentAndMessageActivity hub = Robo.open(CommentAndMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentAndMessageActivity.class));
        View root = hub.getWindow().getDecorView();
        Robo.idleUntil(() -> Robo.findText(root, "hello official") != null);

        ((View) Robo.findText(root, "Comment notices").getParent()).performClick();
        Intent notices = shadowOf(hub).getNextStartedActivity();
        assertEquals(CommentsNoticeActivity.class.getName(), notices.getComponent().getClassName());
        CommentsNoticeActivity list = Robo.open(CommentsNoticeActivity.class, notices);
        Robo.idleUntil(() -> Robo.findText(list.getWindow().getDecorView(), "a comment for the hub") != null);

        ((View) Robo.findText(root, "Notifications").getParent().getParent().getParent()).performClick();
        Intent messages = shadowOf(hub).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        MessageActivity chat = Robo.open(MessageActivity.class, messages);
        Robo.idleUntil(() -> Robo.findText(chat.getWindow().getDecorView(), "hello official") != null);
    }
}
