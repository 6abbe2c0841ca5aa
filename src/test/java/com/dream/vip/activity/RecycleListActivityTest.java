/*
 * Fills a recycle bin on the test server by publishing dreams and deleting them with request
 * "20012". It then opens RecycleListActivity from the intent that VipService.openVipRecycler
 * starts on the home activity. The helper act lays out the list, long-presses a row found by its
 * text and clicks a button in the dialog that appears. Restoring and permanent deletion are each
 * checked both in the fragment's items and in the server's bin, read with "22003". A second test
 * goes through the me tab for a non-member and expects a dialog whose open_vip button starts
 * VipCenterActivity.
 */
package com.dream.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.base2.BaseActivity;
import app.list.RecycleListFragment;
import app.service.ServiceLocator;
import app.service.VipService;
import app.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Robo;

/** The dream recycle bin: my deleted dreams, restore one, delete one for good; members only from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class RecycleListActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    private static int deletedDream(UserInfo user, String content) throws Exception {
        // Publishing first gives the dream an id, which "20012" then deletes into the bin; the id
        // is returned so a restored dream can be fetched later.
        int id = Robo.publish(user, content);
        JsonObject body = new JsonObject();
        body.addProperty("dream_id", id);
        Robo.call(user.token, "20012", body);
        return id;
    }

    private static JsonArray bin(UserInfo user) throws Exception {
        // The bin is the "data" array of the "22003" reply for the user's token.
        return Robo.call(user.token, "22003", new JsonObject()).getAsJsonArray("data");
    }

    /** Long-presses the row showing the text and clicks one of the recover dialog's buttons. */
    private static void act(RecycleListFragment bin, String content, int button) {
        RecyclerView list = bin.recycleView;
        // An UNSPECIFIED measure and a fixed 1080 by 1920 layout make the rows bind before
        // findText searches them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = Robo.findText(list, content);
        ((View) row.getParent()).performLongClick();
        // The latest dialog is the one the long press opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
    }

    @Test
    public void listsMyDeletedDreamsRestoresOneAndDeletesOneForGood() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("recycle@example.com");
        int kept = deletedDream(user, "dream to restore");
        deletedDream(user, "dream to forget");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        // The recycle page is reached through VipService.openVipRecycler on the home activity, and
        // the intent it starts is opened below.
        ServiceLocator.get(VipService.class).openVipRecycler((BaseActivity) home);
        Intent next = shadowOf(home).getNextStartedActivity();
        RecycleListActivity activity = Robo.open(RecycleListActivity.class, next);
        RecycleListFragment fragment = (RecycleListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Robo.idleUntil(() -> fragment.adapter != null);
        // Both deleted dreams are listed.
        assertEquals(2, fragment.adapter.getItemCount());

        act(fragment, "dream to restore", R.id.recover_tv);
        // Waits for the fragment's own items to drop to one before the server's bin is read.
        Robo.idleUntil(() -> fragment.items.size() == 1);
        assertEquals(1, bin(user).size());
        JsonObject body = new JsonObject();
        body.addProperty("dream_id", kept);
        // Request "21000" with the restored id returns the dream, whose content must be the
        // original text.
        assertEquals("dream to restore", Robo.call(user.token, "21000", body).get("content").getAsString());

        act(fragment, "dream to forget", R.id.delete_tv);
        // Deleting for good asks again, so the latest dialog is now the confirmation, not the
        // recover dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        Robo.idleUntil(() -> fragment.items.isEmpty());
        // The server's bin is empty once both dreams are handled.
        assertEquals(0, bin(user).size());
    }

    @Test
    public void meTabSendsOneWhoIsNoMemberToTheVipCenter() throws Exception {
        Robo.server();
        Robo.signIn("recycle-nonmember@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        home.findViewById(R.id.me).performClick();
        // Robo.tab is checked for null before isVisible, because the me tab may not exist yet.
        Robo.idleUntil(() -> Robo.tab(home, "me") != null && Robo.tab(home, "me").isVisible());
        Robo.findText(home.getWindow().getDecorView(), "Recycle bin").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The open_vip button is present only in the dialog expected for a non-member.
        assertNotNull(dialog.findViewById(R.id.open_vip));
        dialog.findViewById(R.id.open_vip).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());
    }
}
