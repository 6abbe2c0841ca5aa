/*
 * Tests the dream room chat that the search tab opens. openRoom opens the home screen, switches to
 * the search tab and waits for that tab to load its hosts. It then passes one host to the
 * registered DalsaNiaListener, opens the room activity that call started, and returns the room's
 * chat fragment. Histories are seeded and counted by calling the local server directly for
 * place_id 1. Further tests cover text sent and answered, a delete, a long history, the member
 * gate, a failed load, running out of turns, keyboard layout, dragging the badge and saving a
 * picture.
 */
package com.dream.dalsania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.homeframe.HomeFrameActivity;
import com.dream.vip.activity.VipCenterActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.chat.ChatAdapter;
import app.dalsania.chat.DalsaNiaChatFragment;
import app.listener.ComponentRegistry;
import app.listener.DalsaNiaListener;
import app.user.UserInfo;
import app.user.UserSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import search.SearchMaskFragment;
import testing.Robo;

/** A dream room from the search tab: the chat's history, sending text (the host answers), deleting a message, saving a picture. */
@RunWith(RobolectricTestRunner.class)
public class DalsaNiaChatActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    /**
     * The tabs live in the child fragment manager of home's first fragment. This returns null
     * until a SearchMaskFragment sits under the "search" tag, so idle conditions can poll it
     * safely.
     */
    private static SearchMaskFragment searchTab(HomeFrameActivity home) {
        FragmentManager tabs = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        Fragment tab = tabs.findFragmentByTag("search");
        return tab instanceof SearchMaskFragment ? (SearchMaskFragment) tab : null;
    }

    /** Opens the interpretation room the search tab loaded, as the app's navigator does for a member. */
    private DalsaNiaChatFragment openRoom() throws Exception {
        // Without a flag, the room is the one for analyzeHost.
        return openRoom(false);
    }

    /**
     * drawing picks drawHost, otherwise analyzeHost. The wait checks only analyzeHost.
     */
    private DalsaNiaChatFragment openRoom(boolean drawing) throws Exception {
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        home.findViewById(R.id.search).performClick();
        Robo.idleUntil(() -> searchTab(home) != null && searchTab(home).analyzeHost != null);
        // The listener's onDalsaNiaRemove starts the room, and the intent it started is read back
        // from home.
        ComponentRegistry.get(DalsaNiaListener.class).onDalsaNiaRemove(home, drawing ? searchTab(home).drawHost : searchTab(home).analyzeHost);
        DalsaNiaChatActivity room = Robo.open(DalsaNiaChatActivity.class, shadowOf(home).getNextStartedActivity());
        return (DalsaNiaChatFragment) room.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Counts the entries in the server's data array for place 1: each message and each host answer
     * is one entry.
     */
    private static int history(UserInfo user) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("place_id", 1);
        return Robo.call(user.token, "50003", body).getAsJsonArray("data").size();
    }

    @Test
    public void roomChatLoadsHistorySendsTextAndDeletesAMessage() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("room@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("place_id", 1);
        body.addProperty("content", "an old dream");
        // One message is seeded before the room opens, so the room shows 3 items: header at 0, the
        // message at 1, the answer at 2.
        Robo.call(user.token, "50002", body);

        DalsaNiaChatFragment chat = openRoom();
        // the header, my old message and the host's answer
        Robo.idleUntil(() -> chat.adapter != null && chat.messages.size() == 3);
        assertEquals("an old dream", ((ChatAdapter.RightMessageItem) chat.messages.get(1)).content);

        chat.inputEdit.setText("a new dream");
        chat.sendButton.performClick();
        // Sending adds the message at 3 and the answer at 4, making 5. The wait is for a
        // LeftMessageItem at 4 because the answer arrives after the message.
        Robo.idleUntil(() -> chat.messages.size() == 5 && chat.messages.get(4) instanceof ChatAdapter.LeftMessageItem);
        // The expected answer is a fixed text that ends with the words just sent.
        assertEquals("\u89e3\u68a6\u9986\u957f\u6536\u5230\u4e86\u4f60\u7684\u68a6\uff1a\u300ca new dream\u300d",
                ((ChatAdapter.LeftMessageItem) chat.messages.get(4)).content);
        // Two messages and two answers make 4 entries on the server.
        assertEquals(4, history(user));

        RecyclerView list = chat.messageList;
        // Measuring and laying out the list makes it bind rows, so findText can reach the old
        // message's view.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Robo.findText(list, "an old dream").performLongClick();
        // The long click opens the adapter's popup, whose delete entry is clicked.
        chat.adapter.popupWindow.h.findViewById(R.id.pop_delete_tv).performClick();
        Robo.idleUntil(() -> "\u5220\u9664\u6210\u529f".equals(ShadowToast.getTextOfLatestToast()));
        // The screen drops one item, 5 to 4, while the server drops two entries, 4 to 2: the
        // message and its answer.
        assertEquals(4, chat.messages.size());
        assertEquals(2, history(user));
    }

    @Test
    public void aHistoryLongerThanAPageShowsWhole() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("room-long@example.com");
        // Grants 30 turns so that all 30 seeded messages are accepted.
        server.ServerState.giveRoomTurns(user.token, 30);
        JsonObject body = new JsonObject();
        body.addProperty("place_id", 1);
        for (int i = 1; i <= 30; i++) {
            body.addProperty("content", "dream " + i);
            Robo.call(user.token, "50002", body);
        }

        DalsaNiaChatFragment chat = openRoom();
        // the header, then 30 dreams each with the host's answer
        Robo.idleUntil(() -> chat.adapter != null && chat.messages.size() == 61);
        for (int i = 1; i <= 30; i++) {
            assertEquals("dream " + i, ((ChatAdapter.RightMessageItem) chat.messages.get(2 * i - 1)).content);
            assertEquals(ChatAdapter.LeftMessageItem.class, chat.messages.get(2 * i).getClass());
        }
    }

    @Test
    public void roomOfTheSearchTabIsForMembersOnly() throws Exception {
        Robo.server();
        Robo.signIn("room-nonmember@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        home.findViewById(R.id.search).performClick();
        Robo.idleUntil(() -> searchTab(home) != null && searchTab(home).analyzeHost != null);
        // Tapping the analyze entry shows a dialog instead of opening the room, and its open_vip
        // button starts VipCenterActivity.
        searchTab(home).getView().findViewById(R.id.dream_analyze).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.open_vip));
        dialog.findViewById(R.id.open_vip).performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyThatFailsToLoadSaysSo() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("room-expired@example.com");
        // With a token the server does not know, loading the history fails: a toast is expected
        // and the adapter stays null.
        user.token = "expired";
        UserSessionManager.saveUserInfo(user);
        DalsaNiaChatFragment chat = openRoom();
        Robo.idleUntil(() -> "\u83b7\u53d6\u68a6\u9986\u5bf9\u8bdd\u5217\u8868\u5931\u8d25".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, chat.adapter);
    }

    @Test
    public void noTurnsLeftSendsNothing() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("room-used-up@example.com");
        // Three messages are seeded directly, giving 7 items: the header plus 3 pairs.
        for (int i = 0; i < 3; i++) {
            JsonObject body = new JsonObject();
            body.addProperty("place_id", 1);
            body.addProperty("content", "dream " + i);
            Robo.call(user.token, "50002", body);
        }
        // Signs in again after seeding and keeps the new UserInfo, whose token the history count
        // below uses.
        user = Robo.signIn("room-used-up@example.com");
        DalsaNiaChatFragment chat = openRoom();
        Robo.idleUntil(() -> chat.adapter != null && chat.messages.size() == 7);
        chat.inputEdit.setText("one more dream");
        chat.sendButton.performClick();
        // The toast is read without idling, so the refusal comes during the click itself. The
        // screen stays at 7 items and the server at 6 entries.
        assertEquals("\u5269\u4f59\u5bf9\u8bdd\u6b21\u6570\u4e0d\u8db3", ShadowToast.getTextOfLatestToast());
        assertEquals(7, chat.messages.size());
        assertEquals(6, history(user));
    }

    private static void touch(View view, int action, float y) {
        // Down and event times are 0 and meta state is 0. x is fixed at 5 and only y varies.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 5, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lays the window out twice the height it shows: the lower half is the keyboard. */
    private static void layOutTwiceAsHigh(View root, Rect shown) {
        root.measure(View.MeasureSpec.makeMeasureSpec(shown.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(shown.bottom * 2, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, shown.width(), shown.bottom * 2);
    }

    @Test
    public void theKeyboardLiftsTheInputAndTheHostsBadgeDragsOverTheChat() throws Exception {
        Robo.server();
        Robo.signIn("room-keyboard@example.com");
        DalsaNiaChatFragment chat = openRoom();
        Robo.idleUntil(() -> chat.adapter != null);
        Rect shown = new Rect();
        View root = chat.rootView;
        // shown is the visible frame; with the root twice as tall, anything below shown.bottom
        // counts as behind the keyboard.
        root.getWindowVisibleDisplayFrame(shown);
        layOutTwiceAsHigh(root, shown);
        // The global layout event lets the fragment react to the taller root, and the second
        // layout places the moved views. For a shown.bottom of 1920, the root is 3840 high and the
        // input row must end at 1920.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        layOutTwiceAsHigh(root, shown);
        int[] at = new int[2];
        ((View) chat.inputEdit.getParent()).getLocationInWindow(at);
        assertEquals(shown.bottom, at[1] + ((View) chat.inputEdit.getParent()).getHeight());

        // dragged down, the badge stays in sight and opens no card
        touch(chat.ownerLayout, MotionEvent.ACTION_DOWN, 5);
        // A 100 pixel move between down and up makes this a drag, not a tap.
        touch(chat.ownerLayout, MotionEvent.ACTION_MOVE, 105);
        touch(chat.ownerLayout, MotionEvent.ACTION_UP, 105);
        layOutTwiceAsHigh(root, shown);
        // The badge is laid out again and must still have a visible rect, and no host card may
        // have started.
        assertTrue(chat.ownerLayout.getGlobalVisibleRect(new Rect()));
        assertEquals(null, shadowOf(chat.getActivity()).getNextStartedActivity());
    }

    @Test
    public void drawingRoomsPictureIsPreviewedAndSavedToTheGallery() throws Exception {
        Robo.server();
        Robo.signIn("room-draw@example.com");
        // The flag picks drawHost, whose answers carry a picture.
        DalsaNiaChatFragment chat = openRoom(true);
        Robo.idleUntil(() -> chat.adapter != null);
        chat.inputEdit.setText("a whale over the city");
        chat.sendButton.performClick();
        // 3 items: header, request and the answer with its picture.
        Robo.idleUntil(() -> chat.messages.size() == 3 && chat.messages.get(2) instanceof ChatAdapter.LeftMessageItem);
        RecyclerView list = chat.messageList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // findViewById returns the first matching view in the list, the answer's picture, and
        // clicking it shows the preview.
        list.findViewById(R.id.adapter_chat_left_content_iv).performClick();
        assertTrue(chat.previewLayout.isShown());

        // The storage and media permissions are granted so that saving goes ahead whatever the SDK
        // level checks.
        shadowOf(chat.getActivity().getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        chat.previewDownload.performClick();
        // The wait is for the toast that reports the save.
        Robo.idleUntil(() -> "\u56fe\u7247\u4fdd\u5b58\u5230\u76f8\u518c\u6210\u529f".equals(ShadowToast.getTextOfLatestToast()));
        try (Cursor saved = chat.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            // Exactly one image must be in the external images table.
            assertEquals(1, saved.getCount());
        }
    }
}
