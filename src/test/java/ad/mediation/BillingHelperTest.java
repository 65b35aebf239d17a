/*
 * Checks that BillingHelper.dispatchFailure sends each error code to one of the listener's failure
 * callbacks, recording which callback got which code.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.billing.BLSkuDetails;
import com.billing.BillingListener;
import com.billing.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

    @Test
    public void dispatchFailureRoutesByCode() {
        final List<String> heard = new ArrayList<>();
        BillingHelper helper = BillingHelper.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        helper.setBillingListener(new BillingListener() {
            // Success callbacks are left empty; only failure routing is recorded.
            public void onQueryAllGoodsSuccess(List<BLSkuDetails> skuDetails) {
            }

            public void onQueryAllPurchasesFail(String msg) {
                heard.add("goods " + msg);
            }

            public void onPurchasesSuccess(List<Product> purchases) {
            }

            public void onPurchaseFail(String msg) {
                heard.add("purchase " + msg);
            }

            public void onRestoreSuccess(List<Product> purchases) {
            }

            public void onRestoreFail(String msg) {
                heard.add("restore " + msg);
            }

            public void onBillingFailure(String msg) {
                heard.add("billing " + msg);
            }
        });
        // As the assertion traces, 10 goes to restore, 11 and 12 to purchase, 13 to the goods
        // query, and 3 and -1 to the general billing failure.
        int[] codes = {10, 11, 12, 13, 3, -1};
        for (int code : codes) {
            // The message is the code as text, so each recorded entry shows which code reached
            // which callback.
            helper.dispatchFailure(code, String.valueOf(code));
        }
        assertEquals(Arrays.asList("restore 10", "purchase 11", "purchase 12", "goods 13", "billing 3", "billing -1"),
                heard);
    }
}
