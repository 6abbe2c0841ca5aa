/*
 * Reaches the avatar frame page the way the app does: home opens, the CalendarListener from
 * ComponentRegistry starts an intent, and that intent opens AvatarFrameActivity, whose first
 * fragment is the frame editor. Each test picks a frame row by its label, presses dressNowButton
 * and waits for a toast. Then it compares the frame the server reports through request "60003"
 * with the frameUrl in the saved session. One test applies a frame and removes it again; the other
 * expects the server to keep an empty frame for a non-member.
 */
package com.dream.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.base2.BaseActivity;
import app.list.AvatarFrameEditFragment;
import app.listener.CalendarListener;
import app.listener.ComponentRegistry;
import app.user.UserInfo;
import app.user.UserSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Robo;

/** Avatar frames: choose one and apply it, take it off; a members' frame is refused. */
@RunWith(RobolectricTestRunner.class)
public class AvatarFrameActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    /** Opens the frame page as the navigator does from the edit profile's frame row, once the frames are listed. */
    private AvatarFrameEditFragment openFrames() throws Exception {
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        // Calling onCalendarShow on the home activity is what starts the frame page; its intent is
        // read back with getNextStartedActivity.
        ComponentRegistry.get(CalendarListener.class).onCalendarShow((BaseActivity) home);
        AvatarFrameActivity page = Robo.open(AvatarFrameActivity.class, shadowOf(home).getNextStartedActivity());
        // The first fragment of the page is taken to be the frame editor.
        AvatarFrameEditFragment frames = (AvatarFrameEditFragment) page.getSupportFragmentManager().getFragments().get(0);
        // frameAdapter is set only after the frames load, so the test idles until it exists.
        Robo.idleUntil(() -> frames.frameAdapter != null);
        // Measuring with 0 specs (UNSPECIFIED) and laying out at 1080 by 1920 makes the
        // RecyclerView bind its rows, so findText can reach them.
        frames.frameList.measure(0, 0);
        frames.frameList.layout(0, 0, 1080, 1920);
        return frames;
    }

    private static String frameUrl(UserInfo user) throws Exception {
        // Request "60003" with an empty body returns the account's state, whose "frame_url" is the
        // frame the server currently holds.
        return Robo.call(user.token, "60003", new JsonObject()).get("frame_url").getAsString();
    }

    @Test
    public void choosesAppliesAndTakesOffAFrame() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("frames@example.com");
        AvatarFrameEditFragment frames = openFrames();
        // The test server lists three frames.
        assertEquals(3, frames.frameAdapter.getItemCount());

        ((View) Robo.findText(frames.frameList, "\u661f\u591c").getParent()).performClick();
        // Selecting a frame that is not worn sets the button to its apply label.
        assertEquals("\u7acb\u5373\u88c5\u626e", frames.dressNowButton.getText().toString());
        frames.dressNowButton.performClick();
        Robo.idleUntil(() -> "\u8bbe\u7f6e\u6210\u529f".equals(ShadowToast.getTextOfLatestToast()));
        // The session's frameUrl must match exactly what the server now holds.
        assertEquals(frameUrl(user), UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().frameUrl);
        // Once applied, the same button shows its cancel label, so the next click removes the
        // frame.
        assertEquals("\u53d6\u6d88\u88c5\u626e", frames.dressNowButton.getText().toString());

        frames.dressNowButton.performClick();
        Robo.idleUntil(() -> "\u53d6\u6d88\u6210\u529f".equals(ShadowToast.getTextOfLatestToast()));
        // After removal the server reports an empty string while the session below holds null.
        assertEquals("", frameUrl(user));
        assertEquals(null, UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().frameUrl);
    }

    @Test
    public void membersFrameIsRefusedToOneWhoIsNoMember() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("frames-nonmember@example.com");
        AvatarFrameEditFragment frames = openFrames();
        ((View) Robo.findText(frames.frameList, "\u4e91\u6d77").getParent()).performClick();
        frames.dressNowButton.performClick();
        // The failure toast replaces the success one, and the server's frame stays empty.
        Robo.idleUntil(() -> "\u8bbe\u7f6e\u5931\u8d25".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", frameUrl(user));
    }
}
