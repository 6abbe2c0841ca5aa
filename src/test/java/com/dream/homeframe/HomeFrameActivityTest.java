/*
 * Robolectric tests that drive HomeFrameActivity. Each test first calls Robo.server() and signs in
 * an account, then opens home and polls with Robo.idleUntil until tab switches, dialogs or started
 * activities settle before asserting. State that outlives one activity is set by hand before it is
 * used: the MMKV keys for the ignored upgrade version and the rating record, the static
 * UpgradePresenter.upgradeChecked, ShadowDialog and the Badges counter. Routes reach home either
 * as a ParcelText under the "argument" extra or through a push notification's content intent. The
 * helpers shownDialog, shownPager and routed provide the lookups and intents these checks need.
 */
package com.dream.homeframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dream.home.presenter.UpgradePresenter;
import com.dream.publish.activity.PublishActivity;
import com.dream.push.PushService;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

import app.context.AppContext;
import badge.Badges;
import parcel.ParcelText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testing.Robo;

/** Home: the tabs, the version check, the rating prompt and the routes that open a tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFrameActivityTest {
    /** Home's presenters listen on app-wide state: a home left open would hear the next test's events. */
    @After
    public void closeHome() {
        Robo.closeAll();
    }

    @Test
    public void opensOnFeedAndBottomBarSwitchesTabs() throws Exception {
        // Every test here calls Robo.server() before signing in, so the sign-in and home's later
        // requests have a server to reach.
        Robo.server();
        Robo.signIn("tabs@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        // Robo.tab can return null until the tab's fragment has been added, so the null check
        // comes first in the condition.
        Robo.idleUntil(() -> Robo.tab(home, "main") != null && Robo.tab(home, "main").isVisible());
        assertNotNull(Robo.findText(home.getWindow().getDecorView(), "By time"));

        // Switching tabs hides the previous fragment instead of removing it, which is why the
        // earlier tab is checked with isHidden rather than for null.
        home.findViewById(R.id.search).performClick();
        Robo.idleUntil(() -> Robo.tab(home, "search") != null && Robo.tab(home, "search").isVisible());
        assertTrue(Robo.tab(home, "main").isHidden());

        home.findViewById(R.id.message).performClick();
        Robo.idleUntil(() -> Robo.tab(home, "message") != null && Robo.tab(home, "message").isVisible());
        assertTrue(Robo.tab(home, "search").isHidden());

        home.findViewById(R.id.me).performClick();
        Robo.idleUntil(() -> Robo.tab(home, "me") != null && Robo.tab(home, "me").isVisible());
        assertNotNull(Robo.findText(home.getWindow().getDecorView(), "Edit profile"));

        home.findViewById(R.id.home).performClick();
        // Both fragments exist by now, so this condition needs no null checks.
        Robo.idleUntil(() -> Robo.tab(home, "main").isVisible() && Robo.tab(home, "me").isHidden());

        home.findViewById(R.id.creator).performClick();
        // The creator button starts PublishActivity instead of switching tabs. The peek waits
        // without consuming the intent, so getNextStartedActivity can still read it.
        Robo.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRebuiltHomeShowsOneTab() throws Exception {
        Robo.server();
        Robo.signIn("rebuilt@example.com");
        // The activity is built through a controller instead of Robo.open so that recreate() is
        // available. Adding it to Robo.opened puts it in the same list the other hand-built
        // controllers use.
        ActivityController<HomeFrameActivity> controller = Robolectric.buildActivity(HomeFrameActivity.class).setup();
        Robo.opened.add(controller);
        HomeFrameActivity home = controller.get();
        home.findViewById(R.id.me).performClick();
        Robo.idleUntil(() -> Robo.tab(home, "me") != null && Robo.tab(home, "me").isVisible());
        // a configuration change (or a new font size) rebuilds the open screen: it comes back on the feed alone
        controller.recreate();
        HomeFrameActivity rebuilt = controller.get();
        Robo.idleUntil(() -> Robo.tab(rebuilt, "main").isVisible());
        assertTrue(Robo.tab(rebuilt, "me").isHidden());
        // With "Edit profile" gone from the view tree, the me tab's page is not drawn after the
        // rebuild.
        assertEquals(null, Robo.findText(rebuilt.getWindow().getDecorView(), "Edit profile"));
    }

    /**
     * Returns the latest dialog only while it shows and contains viewId, and null otherwise, so
     * idleUntil keeps waiting through an older or unrelated dialog.
     */
    private static Dialog shownDialog(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }

    @Test
    public void versionCheckOffersANewerReleaseUnlessIgnored() throws Exception {
        Robo.server();
        // Publishes release 90 ("9.0") with its download link. The last line of the test publishes
        // zeros and nulls so that later tests see no newer release.
        server.DreamServer.publishRelease(90, "9.0", "https://dl.example/dream-9.apk", "a newer release");
        // Sets -1 as the ignored version so that the published release is not treated as ignored.
        MMKV.defaultMMKV().encode("upgrade_ignore_version", -1);
        // upgradeChecked is static and outlives an activity, so it is cleared before each of the
        // three opens to make that start run the check again.
        UpgradePresenter.upgradeChecked = false;
        ShadowDialog.reset();
        Robo.signIn("upgrade@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        Robo.idleUntil(() -> shownDialog(R.id.upgrade) != null);
        Dialog dialog = shownDialog(R.id.upgrade);
        dialog.findViewById(R.id.upgrade).performClick();
        // The upgrade button opens the download link as an ACTION_VIEW intent and dismisses the
        // dialog.
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://dl.example/dream-9.apk", download.getDataString());
        assertFalse(dialog.isShowing());

        // the next start: the user ignores this version, and the start after that asks no more
        UpgradePresenter.upgradeChecked = false;
        home = Robo.open(HomeFrameActivity.class, null);
        Robo.idleUntil(() -> shownDialog(R.id.ignore) != null);
        dialog = shownDialog(R.id.ignore);
        // Ignore writes upgrade_ignore_version. Cancel then closes the dialog and leaves home
        // running.
        dialog.findViewById(R.id.ignore).performClick();
        assertEquals(32, MMKV.defaultMMKV().decodeInt("upgrade_ignore_version"));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        UpgradePresenter.upgradeChecked = false;
        ShadowDialog.reset();
        Robo.open(HomeFrameActivity.class, null);
        // No dialog is expected here, so the test waits for the check flag to turn true instead of
        // waiting for a dialog, then asserts that none appeared.
        Robo.idleUntil(() -> UpgradePresenter.upgradeChecked);
        assertEquals(null, shownDialog(R.id.upgrade));
        server.DreamServer.publishRelease(0, null, null, null);
    }

    @Test
    public void ratingPromptFromTheThirdPublishAndNeverAfterRating() throws Exception {
        Robo.server();
        // Removing the "evaluate" record makes the publish count start from zero for this test.
        MMKV.defaultMMKV().remove("evaluate");
        ShadowDialog.reset();
        Robo.signIn("rating@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        Robo.idleUntil(() -> home.findViewById(R.id.mode_switch) != null);
        // what a successful publish tells the app
        AppContext.instance.publishResult.setValue("1");
        AppContext.instance.publishResult.setValue("2");
        assertEquals(null, shownDialog(R.id.evaluate_now));
        // The third publish is the first to prompt. evaluate_next postpones and closes the dialog.
        AppContext.instance.publishResult.setValue("3");
        Dialog dialog = shownDialog(R.id.evaluate_next);
        dialog.findViewById(R.id.evaluate_next).performClick();
        assertFalse(dialog.isShowing());

        // within two minutes of the last prompt: none
        ShadowDialog.reset();
        AppContext.instance.publishResult.setValue("4");
        assertEquals(null, shownDialog(R.id.evaluate_now));

        // The record is a JSON string. Rewriting lastShowDialogTime to 0 makes the last prompt
        // look long past, which lifts the two-minute wait without moving the clock.
        String saved = MMKV.defaultMMKV().decodeString("evaluate");
        MMKV.defaultMMKV().encode("evaluate", saved.replaceAll("\"lastShowDialogTime\":\\d+", "\"lastShowDialogTime\":0"));
        AppContext.instance.publishResult.setValue("5");
        dialog = shownDialog(R.id.evaluate_now);
        dialog.findViewById(R.id.evaluate_now).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), market.getDataString());

        ShadowDialog.reset();
        MMKV.defaultMMKV().encode("evaluate", MMKV.defaultMMKV().decodeString("evaluate")
                .replaceAll("\"lastShowDialogTime\":\\d+", "\"lastShowDialogTime\":0"));
        // Even with the last-shown time reset again, a user who has already rated gets no prompt.
        AppContext.instance.publishResult.setValue("6");
        assertEquals(null, shownDialog(R.id.evaluate_now));
    }

    /**
     * Depth-first search for the first ViewPager2 that isShown, meaning it and all of its
     * ancestors are visible. Returns null when there is none.
     */
    private static ViewPager2 shownPager(android.view.View view) {
        if (view instanceof ViewPager2 && view.isShown()) {
            return (ViewPager2) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ViewPager2 found = shownPager(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pushNotificationOpensTheTabItsRouteNames() throws Exception {
        Robo.server();
        Robo.signIn("push@example.com");
        // A transmit message whose JSON payload has type "2" and content "a new notice", placed
        // under GTIntentService.EXTRA_MESSAGE for PushService to read.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushService.class).putExtra(GTIntentService.EXTRA_MESSAGE,
                new GTTransmitMessage("app", "task", "m1", "{\"type\":\"2\",\"content\":\"a new notice\"}".getBytes(), "pkg", "cid"));
        // Zeroes the secondary badge so the assertion of 1 counts only this push.
        Badges.INSTANCE.secondary.set(0);
        // create() then startCommand() run the service's handling before the next line, so the
        // badge and notification can be checked at once.
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
        assertEquals(1, Badges.INSTANCE.secondary.count);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("a new notice", shadowOf(notification).getContentText().toString());
        // The PendingIntent's saved intent is the one a tap would deliver, so the next step opens
        // home exactly as the notification would.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeFrameActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<HomeFrameActivity> controller = Robolectric.buildActivity(HomeFrameActivity.class, open).setup();
        Robo.opened.add(controller);
        HomeFrameActivity home = controller.get();
        Robo.idleUntil(() -> Robo.tab(home, "message") != null && Robo.tab(home, "message").isVisible());
        // the route's second part, the notifications page of the message tab
        Robo.idleUntil(() -> shownPager(Robo.tab(home, "message").getView()) != null
                && shownPager(Robo.tab(home, "message").getView()).getCurrentItem() == 1);
        // only the named tab shows: the feed is not drawn under it
        assertEquals(null, Robo.findText(home.getWindow().getDecorView(), "By time"));
        // seen there, the notices count as read
        assertEquals(0, Badges.INSTANCE.secondary.count);
    }

    /**
     * Wraps the route in a ParcelText under the "argument" extra, the form of route that home is
     * opened with in these tests.
     */
    private static Intent routed(String route) {
        ParcelText text = new ParcelText();
        text.text = route;
        return new Intent(RuntimeEnvironment.getApplication(), HomeFrameActivity.class).putExtra("argument", text);
    }

    @Test
    public void aRouteWithABadPartIsDroppedAndANewIntentRoutesTheOpenHome() throws Exception {
        Robo.server();
        Robo.signIn("route@example.com");
        // With a bad second part in "4/x", the whole route is dropped: home stays on the feed and
        // the message tab is never created, so Robo.tab returns null.
        ActivityController<HomeFrameActivity> controller = Robolectric.buildActivity(HomeFrameActivity.class, routed("4/x")).setup();
        Robo.opened.add(controller);
        HomeFrameActivity home = controller.get();
        Robo.idleUntil(() -> Robo.tab(home, "main") != null && Robo.tab(home, "main").isVisible());
        assertEquals(null, Robo.tab(home, "message"));

        // newIntent delivers the route to the already open home. Route "2" brings up the search
        // tab and hides the feed.
        controller.newIntent(routed("2"));
        Robo.idleUntil(() -> Robo.tab(home, "search") != null && Robo.tab(home, "search").isVisible());
        assertTrue(Robo.tab(home, "main").isHidden());
    }
}
