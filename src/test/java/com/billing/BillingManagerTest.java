/*
 * Robolectric tests of BillingManager, run against the Play Billing stub client. Each test builds
 * a real activity, drives a manager, then idles the main looper so that work posted there has run.
 * Only then does it check what the manager reported or released.
 */
package com.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @Test
    public void purchaseFlowLaunchFailureIsReportedAsCode12() {
        // setup() takes the activity through create, start and resume, so it can host a purchase
        // flow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each event is recorded as one string, so the assertion checks both which events fired
        // and their order.
        final List<String> heard = new ArrayList<>();
        BillingManager manager = new BillingManager(activity, new BillingManager.PurchaseCallback() {
            public void onPurchaseSuccess(List<Purchase> purchases) {
                heard.add("purchased");
            }

            public void onRestoreSuccess(List<Purchase> purchases) {
                heard.add("restored");
            }

            public void onBillingError(int responseCode, String operation) {
                heard.add(responseCode + " " + operation);
            }
        });
        // The store has no such product, so the flow cannot start.
        manager.initiatePurchaseFlow("no_such_sku", BillingClient.SkuType.INAPP);
        // Posted work, such as the client's answers, runs only when the main looper is idled here;
        // checked before this, heard would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry is expected: code 12 and the operation text, joined by the space from
        // onBillingError. No purchase or restore event may appear.
        assertEquals(Arrays.asList("12 Requested product is not available for purchase"), heard);
    }

    @Test
    public void destroyWhileStillConnectingEndsTheClient() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No callback is given, since only the client's teardown is checked.
        BillingManager manager = new BillingManager(activity, null);
        // destroy runs before the looper has handled any posted setup answer, so the connection is
        // still pending.
        manager.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // billingClient is read directly, so the field must stay visible to this package.
        assertNull(manager.billingClient);
    }
}
