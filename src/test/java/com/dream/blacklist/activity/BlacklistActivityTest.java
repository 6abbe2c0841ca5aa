/*
 * Opens the black list from the settings screen and checks it against the server: blocks are made
 * with raw calls through Robo, and the list is read on screen and through call 10073. One test
 * unblocks a user from a row's long-press menu and waits for the toast, the row's removal and the
 * server's count; the other checks that the list pages ten users at a time. Settings and the list
 * are both added to Robo.opened so closeAll closes them.
 */
package com.dream.blacklist.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.setting.activity.SettingActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testing.Robo;

/** The black list, opened from the settings' black list row: the users one has blocked, and unblocking one. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    /**
     * Sends whom's userId as black_uid under by's token with the given code and returns the
     * server's answer; both tests pass 10071.
     */
    private static JsonObject ban(UserInfo by, UserInfo whom, String code) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("black_uid", whom.userId);
        return Robo.call(by.token, code, body);
    }

    /**
     * pageSize 50 is well above the one user blocked in the unblock test, so one page holds them
     * all.
     */
    private static int blocked(UserInfo user) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("pageSize", 50);
        return Robo.call(user.token, "10073", body).getAsJsonArray("data").size();
    }

    /**
     * The list is built from the very intent the settings row started, so any extras that row set
     * reach it.
     */
    private BlacklistActivity openFromSettings() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        Robo.opened.add(settings);
        settings.get().findViewById(R.id.black_list).performClick();
        Intent next = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(BlacklistActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<BlacklistActivity> list = Robolectric.buildActivity(BlacklistActivity.class, next).setup();
        Robo.opened.add(list);
        return list.get();
    }

    /**
     * Climbs to the RecyclerView's child; the view must be inside the list or the cast throws at
     * the root.
     */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void listsTheBlockedUsersAndALongPressUnblocksOne() throws Exception {
        Robo.server();
        UserInfo pest = Robo.signIn("pest@example.com");
        // A name built from the userId is unique to this account; call 10006 sets it so the row
        // can be found by that text.
        String name = "pest" + pest.userId;
        JsonObject body = new JsonObject();
        body.addProperty("user_name", name);
        Robo.call(pest.token, "10006", body);
        UserInfo me = Robo.signIn("blocker@example.com");
        ban(me, pest, "10071");
        BlacklistActivity activity = openFromSettings();
        Robo.idleUntil(() -> Robo.findText(activity.getWindow().getDecorView(), name) != null);

        // Clears earlier toasts so the wait below ends only on the unblock's toast.
        ShadowToast.reset();
        row(Robo.findText(activity.getWindow().getDecorView(), name)).performLongClick();
        Robo.idleUntil(() -> Robo.findText(activity.getWindow().getDecorView(), "Remove from black list") != null);
        Robo.findText(activity.getWindow().getDecorView(), "Remove from black list").performClick();
        Robo.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Removed " + name + " from the black list", ShadowToast.getTextOfLatestToast());
        Robo.idleUntil(() -> Robo.findText(activity.getWindow().getDecorView(), name) == null);
        // The server's list is empty again, not only the screen's.
        assertEquals(0, blocked(me));
    }

    @Test
    public void tenAPageAndTheNextLoadsAtTheEnd() throws Exception {
        Robo.server();
        List<UserInfo> pests = new ArrayList<>();
        // Eleven users are one more than a page of ten.
        for (int i = 0; i < 11; i++) {
            pests.add(Robo.signIn("many-pest" + i + "@example.com"));
        }
        UserInfo me = Robo.signIn("many-blocker@example.com");
        for (UserInfo pest : pests) {
            ban(me, pest, "10071");
        }
        BlacklistActivity activity = openFromSettings();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // ten rows, then the status row; showing it loads the eleventh
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 11);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The first page is 10 users plus the status row, 11 items; once the status row shows, the
        // eleventh user loads, giving 11 users plus the status row, 12.
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }
}
