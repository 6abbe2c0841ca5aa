/*
 * Follows a signed-in user from the me tab on home to VipCenterActivity and checks what
 * VipHostFragment shows once its plans, function list and membership info have loaded. It then
 * starts a purchase with the first plan shown, paid by Alipay, waits for the failure toast, and
 * confirms through request "60003" and UserManager that no membership resulted. Last, it opens the
 * dreamers page from the center and checks that its back button finishes it.
 */
package com.dream.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.list.VipHostFragment;
import app.user.UserInfo;
import app.user.UserManager;
import app.user.UserSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Robo;

/** The VIP center: reached from the me tab, it shows my membership, the functions and the plans; buying stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    @Test
    public void meTabOpensTheVipCenterWithInfoFunctionsAndPlans() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("vip-center@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        home.findViewById(R.id.me).performClick();
        // The tab must exist and be visible before text inside it is searched.
        Robo.idleUntil(() -> Robo.tab(home, "me") != null && Robo.tab(home, "me").isVisible());
        Robo.findText(home.getWindow().getDecorView(), "VIP center").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());

        VipCenterActivity center = Robo.open(VipCenterActivity.class, next);
        VipHostFragment host = (VipHostFragment) center.getSupportFragmentManager().getFragments().get(0);
        // All three loads are awaited, since the assertions below read each of them.
        Robo.idleUntil(() -> host.vipPlans != null && !host.vipPlans.isEmpty()
                && host.funcAcrossList.getAdapter() != null && host.vipInfo != null);
        // The name shown is the escaped prefix followed by the user's userId.
        assertEquals("\u7528\u6237" + user.userId, host.nameText.getText().toString());
        // Three plans in the price view and four function entries are expected from the test
        // server.
        assertEquals(3, host.priceView.adapter.getItemCount());
        assertEquals(4, host.funcAcrossList.getAdapter().getItemCount());

        // buying: the plan shown first, paid by Alipay; the order is made and stays unpaid
        host.priceView.findViewById(R.id.confirm_and_pay_tv).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.ali_pay_ll).performClick();
        // In this test the Alipay click ends in the failure toast; the test waits for that exact
        // text.
        Robo.idleUntil(() -> "\u652f\u4ed8\u5931\u8d25".equals(ShadowToast.getTextOfLatestToast()));
        // The token is read from the saved session at this point, not from the user returned by
        // sign-in.
        String token = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().token;
        // A "subscription" of 0 means the server recorded no membership for the unpaid order.
        assertEquals(0, Robo.call(token, "60003", new JsonObject()).get("subscription").getAsInt());
        // The app's own member flag stays false as well.
        assertFalse(UserManager.Holder.INSTANCE.isVip());

        // the dreamers' page, behind its icon; its back ends it
        host.toDreamersIcon.performClick();
        // The dreamers page's intent is started by the center, not by home.
        ToDreamerActivity dreamers = Robo.open(ToDreamerActivity.class, shadowOf(center).getNextStartedActivity());
        dreamers.findViewById(R.id.back).performClick();
        assertTrue(dreamers.isFinishing());
    }
}
