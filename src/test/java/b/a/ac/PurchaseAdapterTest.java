/*
 * Runs PurchaseAdapter's buy, fetch, restore, renew-info and destroy paths against the
 * BillingClient in use here and the stub server, recording each listener answer as one line in
 * `heard`. setUp clears the adapter and helper singletons by reflection, points the SDK at a
 * server seeded with GOODS and registers four catalog items of both sku types. Answers arrive from
 * worker threads and the main looper, so each test waits with await for the expected count before
 * comparing the whole list in order.
 */
package b.a.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ad.mediation.BillingHelper;
import ad.mediation.TestServer;
import ad.mediation.VerifyCallback;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.billing.BLSkuDetails;
import com.billing.BillingManager;
import com.billing.Product;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SdkServer;

/**
 * Purchases through the Play Billing stand-in (unpaid unless a purchase is queued) and the stub
 * server, whose verify always refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAdapterTest {
    /**
     * Slot 6 holds gold (on_sale "0"), coins (on_sale "1") and vip (on_sale number 0); slot 7
     * holds only coins. The fetch test shows entries with on_sale 0, as text or number, are the
     * ones returned.
     */
    private static final String GOODS = "{\"service_6\":{\"group_id\":6,\"plan_id\":1,\"configs\":["
            + "{\"on_sale\":\"0\",\"android_sku\":\"gold\",\"product_type\":\"0\"},"
            + "{\"on_sale\":\"1\",\"android_sku\":\"coins\",\"product_type\":\"1\"},"
            + "{\"on_sale\":0,\"android_sku\":\"vip\",\"product_type\":\"2\"}]},"
            + "\"service_7\":{\"group_id\":7,\"plan_id\":1,\"configs\":["
            + "{\"on_sale\":\"1\",\"android_sku\":\"coins\",\"product_type\":\"1\"}]}}";

    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private SdkServer server;
    private PurchaseAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // Resets both static instances so getInstance builds new ones; otherwise listeners and
        // restoreMode would carry over from an earlier test.
        for (Field f : new Field[]{PurchaseAdapter.class.getDeclaredField("purchaseAdapter"),
                BillingHelper.class.getDeclaredField("sInstance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = TestServer.start(activity, GOODS);
        GameAdLib.getInstance().adKeyConfig = new AdKeyConfig.Builder().setAppKey("start-game").build();
        // pass is in the catalog as subs but not in GOODS, so it can be bought and asked about yet
        // is never fetched.
        for (String[] sku : new String[][]{{"gold", "inapp"}, {"coins", "inapp"}, {"vip", "subs"}, {"pass", "subs"}}) {
            BillingClient.addCatalogItem("{\"productId\":\"" + sku[0] + "\",\"type\":\"" + sku[1]
                    + "\",\"price\":\"$1.99\",\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\"}");
        }
        adapter = PurchaseAdapter.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void buyEachTypeEndsCanceledUnpaidAndRefusedWhenPaid() throws Exception {
        // Each sku with its product type, 0 to 3.
        String[][] products = {{"gold", "0"}, {"coins", "1"}, {"vip", "2"}, {"pass", "3"}};
        for (String[] p : products) {
            // A flow for a wrong sku type would fail at once ("not available"); unpaid, it is backed out of.
            adapter.buy(activity, p[0], p[1], buyListener());
            // An unpaid flow reports nothing, so await(0) only drains the looper once.
            await(0);
            assertEquals(Collections.emptyList(), heard);

            // The queued purchase makes the next flow for this sku paid, which sends it to the
            // server's /verify, and the refusal comes back as the failure below.
            BillingClient.queuePurchase(p[0]);
            adapter.buy(activity, p[0], p[1], buyListener());
            await(1);
            assertEquals(Arrays.asList("buy fail Purchase Verify error..."), heard);
            heard.clear();
            // The verify request carries the purchase's original JSON, whose productId is the sku
            // bought.
            assertEquals(p[0], new JSONObject(lastVerified().getString("original_json")).getString("productId"));
        }
    }

    @Test
    public void verifiedPurchaseIsHeardWithCurrencyAndConsumed() throws Exception {
        BillingClient.queuePurchase("gold");
        adapter.buy(activity, "gold", "0", buyListener());
        await(1);
        heard.clear();
        // Behind the check: the test itself answers the verify callback with the purchase sent.
        JSONObject sent = lastVerified();
        Purchase purchase = new Purchase(sent.getString("original_json"), sent.getString("signature"));
        Field managerField = BillingHelper.class.getDeclaredField("billingManager");
        managerField.setAccessible(true);
        // Builds com.billing.PurchaseVerifyCallback around the helper's own billingManager and
        // calls onVerifySuccess directly in place of a server answer.
        Constructor<?> verified = Class.forName("com.billing.PurchaseVerifyCallback")
                .getDeclaredConstructor(BillingManager.class);
        verified.setAccessible(true);
        ((VerifyCallback) verified.newInstance(managerField.get(BillingHelper.getInstance(activity))))
                .onVerifySuccess(Collections.singletonList(purchase));
        await(1);
        // One product is heard, with currency USD taken from the catalog item.
        assertEquals(Arrays.asList("buy ok [gold USD]"), heard);

        // Restoring afterwards finds nothing owned; its answer is the second entry, after the buy.
        adapter.restorePurchases(activity, restoreListener());
        await(2);
        assertEquals("restore ok []", heard.get(1));
    }

    @Test
    public void fetchProductsFillsOnSaleGoodsFromSkuDetails() throws Exception {
        // Each fetch is awaited before the next so the answers stay in call order.
        adapter.fetchProducts(activity, 6, fetchListener());
        await(1);
        adapter.fetchProducts(activity, 7, fetchListener());
        await(2);
        // Slot 6 gives gold then vip with price and currency from the catalog; slot 7's only entry
        // is dropped, so its list is empty.
        assertEquals(Arrays.asList("fetch ok [gold 0 $1.99 USD, vip 2 $1.99 USD]", "fetch ok []"), heard);
    }

    @Test
    public void fetchProductsWithTheServerDownAnswersTheFailure() throws Exception {
        // With the server down the fetch fails; only the prefix is checked since the message text
        // comes from the connection failure.
        server.stop();
        adapter.fetchProducts(activity, 6, fetchListener());
        await(1);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("fetch fail "));
    }

    @Test
    public void restoreAndRenewInfosAloneFindNothingOwned() throws Exception {
        adapter.restorePurchases(activity, restoreListener());
        await(1);
        adapter.getRenewInfos(activity, new String[]{"vip", "pass"}, renewListener());
        await(2);
        // With nothing bought, restore returns an empty list and every asked sku is reported
        // expired.
        assertEquals(Arrays.asList("restore ok []", "renew ok [vip expired, pass expired]"), heard);
    }

    @Test
    public void restoreThenRenewInfosPendingAreBothAnsweredOnce() throws Exception {
        adapter.restorePurchases(activity, restoreListener());
        adapter.getRenewInfos(activity, new String[]{"vip"}, renewListener());
        // Both calls are made before either is answered, which leaves restoreMode at 3 while they
        // wait.
        assertEquals(3, adapter.restoreMode);
        await(2);
        // Each pending listener is answered exactly once.
        assertEquals(Arrays.asList("restore ok []", "renew ok [vip expired]"), heard);
    }

    @Test
    public void destroyDropsPendingRequestsAndTheNextCallStartsAgain() throws Exception {
        BillingHelper helper = BillingHelper.getInstance(activity);
        adapter.restorePurchases(activity, restoreListener());
        adapter.getRenewInfos(activity, new String[]{"vip"}, renewListener());
        // Called before any answer: pending listeners are dropped, restoreMode goes back to 0 and
        // the helper singleton is replaced.
        adapter.destroy(activity);
        await(0);
        assertEquals(Collections.emptyList(), heard);
        assertEquals(0, adapter.restoreMode);
        assertNotSame(helper, BillingHelper.getInstance(activity));
        // The next call runs init again and is answered.
        adapter.restorePurchases(activity, restoreListener());
        await(1);
        assertEquals(Arrays.asList("restore ok []"), heard);
    }

    @Test
    public void billingSetupFailureReachesEveryWaitingListenerAndClearsThem() throws Exception {
        // Setup response 3 fails billing setup; every listener waiting on it gets the same message
        // in call order and is then cleared.
        BillingClient.queueSetupResponse(3);
        adapter.restorePurchases(activity, restoreListener());
        adapter.getRenewInfos(activity, new String[]{"vip"}, renewListener());
        adapter.buy(activity, "gold", "0", buyListener());
        adapter.fetchProducts(activity, 7, fetchListener());
        await(4);
        String fail = " fail Billing API version is not supported for the type requested";
        assertEquals(Arrays.asList("restore" + fail, "renew" + fail, "buy" + fail, "fetch" + fail), heard);
        assertNull(adapter.restorePurchasesListener);
        assertNull(adapter.getRenewInfosListener);
        assertNull(adapter.buyListener);
        assertNull(adapter.fetchProductsListener);
    }

    /** Lets the main looper and the worker threads run until n answers are heard (or ~5 s). */
    private void await(int n) throws InterruptedException {
        // Idles once even when n is 0 so queued main-thread work runs, then waits up to 250 rounds
        // of 20 ms.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 250 && heard.size() < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The purchase in the last request to verify. */
    private JSONObject lastVerified() throws Exception {
        String body = null;
        // Keeps the body of the last /verify request received.
        for (String[] request : server.received()) {
            if (request[0].equals("/verify")) {
                body = request[1];
            }
        }
        // The first purchase in that body's purchases array.
        return new JSONObject(body).getJSONArray("purchases").getJSONObject(0);
    }

    private PurchaseAdapter.BuyListener buyListener() {
        return new PurchaseAdapter.BuyListener() {
            public void onSuccess(List<Product> purchases) {
                List<String> products = new ArrayList<>();
                for (Product p : purchases) {
                    products.add(p.getSku() + " " + p.getCurrency());
                }
                heard.add("buy ok " + products);
            }

            public void onFailure(String error) {
                heard.add("buy fail " + error);
            }
        };
    }

    private PurchaseAdapter.FetchProductsListener fetchListener() {
        return new PurchaseAdapter.FetchProductsListener() {
            public void onSuccess(List<BLSkuDetails> skuDetails) {
                List<String> goods = new ArrayList<>();
                for (BLSkuDetails d : skuDetails) {
                    goods.add(d.getSku() + " " + d.getSkuType() + " " + d.getPrice() + " " + d.getPriceCurrencyCode());
                }
                heard.add("fetch ok " + goods);
            }

            public void onFailure(String error) {
                heard.add("fetch fail " + error);
            }
        };
    }

    private PurchaseAdapter.RestorePurchasesListener restoreListener() {
        return new PurchaseAdapter.RestorePurchasesListener() {
            public void onSuccess(List<Product> purchases) {
                heard.add("restore ok " + purchases);
            }

            public void onFailure(String error) {
                heard.add("restore fail " + error);
            }
        };
    }

    private PurchaseAdapter.GetRenewInfosListener renewListener() {
        return new PurchaseAdapter.GetRenewInfosListener() {
            public void onSuccess(List<PurchaseAdapter.RenewInfo> renewInfos) {
                List<String> infos = new ArrayList<>();
                for (PurchaseAdapter.RenewInfo info : renewInfos) {
                    // Each renew info becomes its sku followed by expired or owned.
                    infos.add(info.skuId + (info.expired ? " expired" : " owned"));
                }
                heard.add("renew ok " + infos);
            }

            public void onFailure(String error) {
                heard.add("renew fail " + error);
            }
        };
    }
}
