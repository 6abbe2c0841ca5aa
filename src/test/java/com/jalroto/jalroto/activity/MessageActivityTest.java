/*
 * Checks the message screen with the official account. A reader signs in through
 * WordFragmentTest.dreamThenReader, and one message is posted straight to the server with the
 * saved token. The screen is then opened and a second message is sent through its input. Row
 * counts leave out the list's header and footer views, so two messages mean two data rows, and the
 * newest must be the last row above the footers.
 */
package com.jalroto.jalroto.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.model.MessageNotice;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.view.UpdateFreshListView;
import com.jalroto.jalroto.word.fragment.WordFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Robo;

/** The older messages with the official account: sending one, which then shows last, below the earlier ones. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    @Test
    public void sendsAMessage() throws Exception {
        Robo.server();
        WordFragmentTest.dreamThenReader("msgother", "a dream beside the messages", "msg-sender");
        JsonObject body = new JsonObject();
        body.addProperty("content", "an earlier message");
        // The token is the reader's, which the older sign-in saved in preferences.
        Robo.call(PreferenceWrapper.get("token", ""), "20009", body);

        // as the messages hub opens it
        MessageActivity chat = Robo.open(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        UpdateFreshListView list = chat.findViewById(R.id.lv_message);
        ListAdapter rows = list.getAdapter();
        // Waits until at least one data row, the earlier message, has loaded, so that the send
        // below adds to a loaded list.
        Robo.idleUntil(() -> rows.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        EditText input = chat.findViewById(R.id.et_content);
        input.setText("hello from the old app");
        chat.findViewById(R.id.ll_send_layout).performClick();
        Robo.idleUntil(() -> rows.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        assertEquals(0, input.length());
        // The last adapter item before the footers is taken as the newest message.
        MessageNotice last = (MessageNotice) rows.getItem(rows.getCount() - 1 - list.getFooterViewsCount());
        assertEquals("hello from the old app", last.content);
    }
}
