/*
 * Exercises CommentAndMessageActivity against the Robo test server in three situations. The first
 * sends a message to the official account with request "20009" and has a second user comment on
 * the author's dream; it checks that each row starts the matching activity and that this activity
 * shows the text sent. The second hands a transmit message to GIntentService as the push SDK does,
 * then checks the comment counter, the hub's dot and the notification's text and target. The third
 * clears the in-memory user and redirects the "api.v30.url" system property, and checks that the
 * comment row still opens the notices.
 */
package com.jalroto.jalroto.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.service.GIntentService;

import app.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Robo;

/** The older messages hub: its rows open the comment notices and the messages with the official account. */
@RunWith(RobolectricTestRunner.class)
public class CommentAndMessageActivityTest {
    @After
    public void close() {
        // The property is set only by the third test; clearing it after every test keeps it out of
        // later tests.
        System.clearProperty("api.v30.url");
        Robo.closeAll();
    }

    @Test
    public void opensCommentNoticesAndMessages() throws Exception {
        Robo.server();
        UserInfo author = Robo.signInOld("hub-author@example.com");
        int dreamId = Robo.publish(author, "the hub's dream");
        JsonObject body = new JsonObject();
        body.addProperty("content", "hello official");
        // Request "20009" sends "hello official", the text the hub and MessageActivity are later
        // expected to show.
        Robo.call(author.token, "20009", body);
        UserInfo reader = Robo.signIn("hub-reader@example.com");
        // A second account comments on the author's dream, so the comment notices have an entry to
        // list.
        Robo.comment(reader, dreamId, "a comment for the hub");

        // as the world feed's message icon opens it
        CommentAndMessageActivity hub = Robo.open(CommentAndMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentAndMessageActivity.class));
        View root = hub.getWindow().getDecorView();
        // Waiting for the sent message's text means the hub has loaded before its rows are
        // clicked.
        Robo.idleUntil(() -> Robo.findText(root, "hello official") != null);

        ((View) Robo.findText(root, "Comment notices").getParent()).performClick();
        Intent notices = shadowOf(hub).getNextStartedActivity();
        assertEquals(CommentsNoticeActivity.class.getName(), notices.getComponent().getClassName());
        CommentsNoticeActivity list = Robo.open(CommentsNoticeActivity.class, notices);
        // The notices page must show the reader's comment, not just open.
        Robo.idleUntil(() -> Robo.findText(list.getWindow().getDecorView(), "a comment for the hub") != null);

        ((View) Robo.findText(root, "Notifications").getParent().getParent().getParent()).performClick();
        // The Notifications label sits three levels inside its clickable row, while the comment
        // label above sits one level in.
        Intent messages = shadowOf(hub).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        MessageActivity chat = Robo.open(MessageActivity.class, messages);
        // The message page must show the text sent to the official account.
        Robo.idleUntil(() -> Robo.findText(chat.getWindow().getDecorView(), "hello official") != null);
    }

    @Test
    public void aPushedCommentNoticeRaisesTheHubsDotAndItsNotificationOpensTheNotices() throws Exception {
        Robo.server();
        Robo.signInOld("hub-push@example.com");
        CommentAndMessageActivity hub = Robo.open(CommentAndMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentAndMessageActivity.class));
        // Before any push arrives, the comment dot is hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.iv_commentalert_info).getVisibility());

        // as the push SDK hands a message to the service the manifest declares
        Intent push = new Intent(RuntimeEnvironment.getApplication(), GIntentService.class).putExtra(GTIntentService.EXTRA_MESSAGE,
                new GTTransmitMessage("app", "task", "m1", "{\"type\":\"1\",\"content\":\"a new comment\"}".getBytes(), "pkg", "cid"));
        // The service is created and given the intent through startCommand with flags 0 and start
        // id 1; the assertions read its effects at once, with no idling.
        Robolectric.buildService(GIntentService.class, push).create().startCommand(0, 1);
        // The pushed comment raises the counter on the application's user_info to 1.
        assertEquals(1, BaseApplication.getInstance().user_info.getNew_message_comment());
        // The hub, already open, now shows its comment dot.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.iv_commentalert_info).getVisibility());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted is read; the push is expected to have posted at least one.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("a new comment", shadowOf(notification).getContentText().toString());
        // Tapping the notification opens CommentsNoticeActivity, shown by the intent saved in its
        // PendingIntent.
        assertEquals(CommentsNoticeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theCommentRowOpensTheNoticesWhenTheUserInMemoryIsGoneAndCannotBeFetched() throws Exception {
        Robo.server();
        Robo.signInOld("hub-restored@example.com");
        // With user_info null, the hub starts without a user in memory.
        BaseApplication.getInstance().user_info = null; // as after the process was restarted
        // Redirected so the hub's fetch of the user is expected to fail; close clears the property
        // afterwards.
        System.setProperty("api.v30.url", "http://127.0.0.1:1/v30");
        CommentAndMessageActivity hub = Robo.open(CommentAndMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentAndMessageActivity.class));
        // The test waits for tv_time_message to be hidden before clicking.
        Robo.idleUntil(() -> hub.findViewById(R.id.tv_time_message).getVisibility() == View.GONE);

        ((View) Robo.findText(hub.getWindow().getDecorView(), "Comment notices").getParent()).performClick();
        Intent notices = shadowOf(hub).getNextStartedActivity();
        // Even with no user in memory, the row still starts CommentsNoticeActivity.
        assertEquals(CommentsNoticeActivity.class.getName(), notices.getComponent().getClassName());
    }
}
