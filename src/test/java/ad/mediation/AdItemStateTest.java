/*
 * Checks that AdItem guards against network callbacks arriving out of order. It uses a minimal
 * subclass that counts destroy calls and an Events object that records, in order, which callbacks
 * reach the item's listeners. Each test calls the item's callbacks directly and compares the
 * recorded list.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import b.a.ab.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdItemStateTest {

    /**
     * Its destroy counts the call and then still runs the base destroy.
     */
    static final class Item extends AdItem {
        int destroyed;

        @Override
        public String getAdTypeName() {
            return "fb_sdk";
        }

        @Override
        public void destroy() {
            destroyed++;
            super.destroy();
        }
    }

    /**
     * Wired as both status callback and adapter listener, so load, failure, show, click and close
     * all land in one ordered list. Reward completion is not recorded.
     */
    static final class Events implements AdItem.AdStatusCallback, AdEventListener {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onAdStatusChanged(AdItem adItem) {
            heard.add("loaded");
        }

        @Override
        public void onAdFailed(String adSource, String adUnitId, String placementId, String adTypeName,
                               AdError errorDetail, int... mediationPlaceId) {
            heard.add("failed");
        }

        @Override
        public void onShowSuccess(AdItem item) {
            heard.add("shown");
        }

        @Override
        public void onAdClicked(AdItem item) {
            heard.add("clicked");
        }

        @Override
        public void onAdClosed(AdItem item) {
            heard.add("closed");
        }

        @Override
        public void onRewardedVideoCompleted(AdItem item) {
        }
    }

    private final Events events = new Events();

    private Item newItem() {
        Item item = new Item();
        AdRequestParams params = new AdRequestParams();
        params.setServiceIds(new int[]{5});
        item.setConfig(params);
        item.setCallback(events);
        item.setAdapterListener(events);
        return item;
    }

    @Test
    public void aLateLoadAfterAFailureIsDropped() {
        Item item = newItem();
        // The failure comes first, so the later load must leave the list at just "failed" and the
        // item not loaded.
        item.onAdError(new AdError("No fill", "3"));
        item.onAdLoaded(new Object());
        assertEquals(Arrays.asList("failed"), events.heard);
        assertFalse(item.isLoaded());
    }

    @Test
    public void aSecondCloseIsIgnored() {
        Item item = newItem();
        // Two closes must give one "closed" and one destroy, so the second close does nothing.
        item.onAdClosed();
        item.onAdClosed();
        assertEquals(Arrays.asList("closed"), events.heard);
        assertEquals(1, item.destroyed);
    }

    @Test
    public void anImpressionAfterAClickIsNotCounted() {
        Item item = newItem();
        item.onAdLoaded(new Object());
        // The click precedes the impression, and the expected list holds no "shown": an impression
        // after a click reports no show.
        item.onAdClicked();
        item.onAdImpression();
        assertEquals(Arrays.asList("loaded", "clicked"), events.heard);
    }
}
