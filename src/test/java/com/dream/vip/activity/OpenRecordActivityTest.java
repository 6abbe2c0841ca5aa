/*
 * Checks two ways of reaching purchase history when no order has been paid. One places an order
 * through request "60011" for plan 1 by Alipay and never pays it, then expects
 * OpenRecordActivity's VipRecordFragment to list nothing and show its empty view. The other opens
 * VipCenterActivity for a user with no orders and expects the record link to open the plans dialog
 * without starting any activity.
 */
package com.dream.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.list.VipHostFragment;
import app.list.VipRecordFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testing.Robo;

/** Purchase records: the paid orders; an order never paid is none, and one who never bought is offered the plans. */
@RunWith(RobolectricTestRunner.class)
public class OpenRecordActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    @Test
    public void unpaidOrderLeavesNoPurchaseRecord() throws Exception {
        Robo.server();
        JsonObject body = new JsonObject();
        body.addProperty("plan_id", 1);
        body.addProperty("pay_way", "alipay");
        // The order is created directly on the server, and nothing completes its payment.
        Robo.call(Robo.signIn("records@example.com").token, "60011", body);
        ActivityController<OpenRecordActivity> controller = Robolectric.buildActivity(OpenRecordActivity.class).setup();
        // Built directly with Robolectric rather than through Robo.open, the controller is added
        // to Robo.opened by hand.
        Robo.opened.add(controller);
        VipRecordFragment records = (VipRecordFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // recordAdapter is set once the records have loaded, so the count below is not read too
        // early.
        Robo.idleUntil(() -> records.recordAdapter != null);
        assertEquals(0, records.recordAdapter.getItemCount());
        assertEquals(View.VISIBLE, records.emptyContainer.getVisibility());
        // Besides the empty container's visibility, its text must be present in the fragment's
        // view.
        assertNotNull(Robo.findText(records.getView(), "No purchase records"));
    }

    @Test
    public void vipCenterOffersThePlansToOneWhoNeverBought() throws Exception {
        Robo.server();
        Robo.signIn("records-never@example.com");
        ActivityController<VipCenterActivity> controller = Robolectric.buildActivity(VipCenterActivity.class).setup();
        Robo.opened.add(controller);
        VipHostFragment host = (VipHostFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // Both the membership info and the plan list must be loaded before the record link is
        // clicked.
        Robo.idleUntil(() -> host.vipInfo != null && host.vipPlans != null);
        host.openRecordText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must contain the price view, which lists the plans.
        assertNotNull(dialog.findViewById(R.id.vip_price_view));
        // No started activity shows the record page was not opened.
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }
}
