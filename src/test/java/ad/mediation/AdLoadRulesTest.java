/*
 * Tests two load rules. The first is AdTriggerUtils' show decision, built from a game config's
 * switch, first-show count and interval. The second is AdLoadRequest's waterfall over an ordered
 * map of adapters. The load listener is a dynamic proxy that records every call except logLoading
 * as its name followed by its first argument, so one finished load leaves two entries. load polls
 * until the first entry appears.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import b.a.ac.AdKeyConfig;
import b.a.ac.GameAdCallback;
import b.a.ac.GameAdLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The trigger rule and the load waterfall. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** What the load listener heard: each call's name and its first argument. */
    private final List<Object> heard = new ArrayList<>();
    private final AdLoadListener loadListener = (AdLoadListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{AdLoadListener.class}, (proxy, method, args) -> {
                if (!method.getName().equals("logLoading")) {
                    heard.add(method.getName());
                    heard.add(args[0]);
                }
                return null;
            });

    /** An adapter whose network receiver is not in the build, as the adapters report it. */
    static final class MissingReceiverAdapter extends AdItem {
        @Override
        public void loadAd(Context context, String placementId) {
            super.loadAd(context, placementId);
            // Runs the base load first, then reports the receiver as missing. The
            // failing-waterfall test expects this adapter's error to carry code -1.
            reportMissingAdapter();
        }

        @Override
        public String getAdTypeName() {
            return "missing";
        }
    }

    /**
     * Builds a one-entry strategy group for slot 7 from JSON and takes its first config. For
     * example, config(1, 2, 2) means switch on, first show at 2, interval 2.
     */
    private static GameStrategy.GameConfig config(int switchOn, int firstShow, int interval) {
        String json = "{\"configs\":[{\"game_switch\":" + switchOn + ",\"game_firstshow\":" + firstShow
                + ",\"game_interval\":" + interval + "}]}";
        return (GameStrategy.GameConfig) StrategyGroup.fromJson(7, json, GameStrategy.class).getFirstConfig();
    }

    @Test
    public void triggerRuleChecksSwitchFirstShowAndInterval() {
        GameAdLib.getInstance().init(RuntimeEnvironment.getApplication(), new AdKeyConfig.Builder()
                .setAppKey("start-game").build(), new GameAdCallback() {
        }, false);
        // A switch of 0 must refuse even before any count is checked.
        assertFalse(AdTriggerUtils.shouldShowAd(context, config(0, 1, 0), "scene_transitions", 7));
        GameStrategy.GameConfig config = config(1, 2, 2);
        assertFalse("before firstshow", AdTriggerUtils.shouldShowAd(context, config, "scene_transitions", 7));
        // Traced with config(1, 2, 2): with no triggers it is before the first show, and one
        // increment reaches it. Saving the shown item for slot 7 records the count, so one more
        // trigger falls inside the interval and a second passes it.
        AdTriggerUtils.incrementTriggerCount(7);
        assertTrue("at firstshow", AdTriggerUtils.shouldShowAd(context, config, "scene_transitions", 7));
        AdItem shown = new FacebookNativeAdapter();
        shown.setSlotIndex(7);
        AdTriggerUtils.saveLastShowCount(shown);
        AdTriggerUtils.incrementTriggerCount(7);
        assertFalse("within interval", AdTriggerUtils.shouldShowAd(context, config, "scene_transitions", 7));
        AdTriggerUtils.incrementTriggerCount(7);
        assertTrue("after interval", AdTriggerUtils.shouldShowAd(context, config, "scene_transitions", 7));
    }

    private void load(String batId, Map<String, AdItem> ads) throws Exception {
        AdRequestParams params = new AdRequestParams();
        params.setServiceIds(new int[]{7});
        new AdLoadRequest.AdLoadRequestBuilder(context).setBatId(batId).setRequestParams(params)
                .setAds(ads).setLoadListener(loadListener).build().load();
        // Polls at most 50 times, 20 ms apart (about a second), idling the main looper each time
        // so results posted there are delivered. It stops as soon as the listener has heard
        // anything.
        for (int i = 0; i < 50 && heard.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void waterfallPassesAMissingReceiverAndLoadsTheNextNetwork() throws Exception {
        Map<String, AdItem> ads = new LinkedHashMap<>();
        // Insertion order is the waterfall order. The missing receiver fails first and the next
        // network must load, so the only thing heard is onAdLoaded with the fb_sdk adapter itself.
        ads.put("missing", new MissingReceiverAdapter());
        ads.put("fb_sdk", new FacebookNativeAdapter());
        load("fb-waterfall", ads);
        assertEquals(2, heard.size());
        assertEquals("onAdLoaded", heard.get(0));
        assertSame(ads.get("fb_sdk"), heard.get(1));
    }

    @Test
    public void waterfallWithEveryNetworkFailingReportsEachError() throws Exception {
        Map<String, AdItem> ads = new LinkedHashMap<>();
        ads.put("missing", new MissingReceiverAdapter());
        ads.put("fb_sdk", new FacebookNativeAdapter());
        ads.put("am_adnative", new AdMobNativeAdapter());
        // With an empty bat id every adapter fails, and one onLoadFailed carries all three errors
        // in waterfall order. The missing receiver's comes first with code -1, then "No fill" from
        // each network.
        load("", ads);
        assertEquals("onLoadFailed", heard.get(0));
        List<String> errors = new ArrayList<>();
        for (Object error : (List<?>) heard.get(1)) {
            errors.add(((AdLoadError) error).getCode() + " " + ((AdLoadError) error).getMessage());
        }
        assertEquals(3, errors.size());
        assertTrue(errors.get(0), errors.get(0).startsWith("-1 "));
        assertTrue(errors.get(1), errors.get(1).endsWith("No fill"));
        assertTrue(errors.get(2), errors.get(2).endsWith("No fill"));
    }
}
