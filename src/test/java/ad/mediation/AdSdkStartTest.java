/*
 * Starts the game through AppActivity against the stub server and checks what reaches it: the
 * strategy request and cache, the stored BtId, and the app-open and ad events. Each test clears
 * AdStyleCache's singleton by reflection and stops the server afterwards. received parses the
 * stored bodies for one path, and event polls those /event bodies until one has the wanted field
 * value.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ad.mediation.core.SpHelper;
import b.a.ac.GameAdLib;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import server.SdkServer;

/**
 * The game's start (AppActivity → GameAdLib.init → ... → AdConfigCallback) against the stub
 * server, and the events it reports.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkStartTest {
    private Application app;
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestServer.start(app);
        // A fresh strategy cache, so only this test's start can fill it.
        Field cache = AdStyleCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Same polling as the other tests, but it only idles the looper without advancing its
        // clock.
        for (int i = 0; i < 150 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** The bodies received on the given path. */
    private List<JSONObject> received(String path) throws Exception {
        List<JSONObject> bodies = new ArrayList<>();
        // Each received request is a path and a body; only bodies on the given path are parsed as
        // JSON.
        for (String[] request : server.received()) {
            if (request[0].equals(path)) {
                bodies.add(new JSONObject(request[1]));
            }
        }
        return bodies;
    }

    /** The first event whose field key has the given value, waiting for it. */
    private JSONObject event(final String key, final String value) throws Exception {
        final JSONObject[] found = new JSONObject[1];
        // Every poll rescans all /event bodies, so events arriving while waiting are picked up.
        waitFor(() -> {
            for (JSONObject event : received("/event")) {
                if (value.equals(event.optString(key))) {
                    found[0] = event;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private String btId() {
        // Reads the BtId from the bt_common preferences under key_common_btid, or an empty string
        // if none is stored.
        return SpHelper.get(app, "key_common_btid", "", "bt_common");
    }

    @Test
    public void startCachesTheServicesStrategiesAndKeepsTheBtId() throws Exception {
        DebugConfig.debug = false; // as on the process's first start
        Robolectric.buildActivity(AppActivity.class).setup();
        List<String> debugLines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BusinessDebug")) {
            debugLines.add(item.msg);
        }
        // Starting the activity must log both lines under BusinessDebug, even though debug was
        // reset to false just before.
        assertTrue(debugLines.toString(), debugLines.containsAll(Arrays.asList("set appKey", "entranceId = 1")));
        // Waits until a style is cached for each of services 1 to 5, the ids AppActivity
        // configures.
        waitFor(() -> {
            for (int id = 1; id <= 5; id++) {
                if (AdStyleCache.getInstance().getStyle(id) == null) return false;
            }
            return true;
        });
        // The first strategy request must carry those group ids plus the token, channel and app
        // id. Service 3's cached style is expected to have group 103.
        JSONObject request = received("/strategy").get(0);
        assertEquals("[1,2,3,4,5]", request.getJSONArray("group_ids").toString());
        assertEquals("start-game-token googleplay 1", request.getString("token") + " "
                + request.getString("channel") + " " + request.getInt("app_id"));
        assertEquals(103, AdStyleCache.getInstance().getStyle(3).getGroupId());

        String btId = btId();
        assertFalse(btId.isEmpty());
        // A second init with the same config must keep the stored BtId rather than make a new one.
        GameAdLib.getInstance().init(app, GameAdLib.getInstance().getAdKeyConfig(), null, true);
        assertEquals(btId, btId());
    }

    @Test
    public void appOpenAndAdEventsReachTheServerWithTheIdsAndLaterTheUserId() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        JSONObject open = event("name", "AppOpen");
        // The app open must carry the app key, the entrance id as app_id, the BtId prefixed with
        // "bid-", and OPEN and FRONT.
        assertEquals("start-game 1 bid-" + btId() + " OPEN FRONT", open.getString("app_key") + " "
                + open.getString("app_id") + " " + open.getString("bid_id") + " "
                + open.getString("type") + " " + open.getString("state"));

        // As AdItem reports a click: unit, placement, type, slot, tracking id, group, extra.
        AdSdkManager.getInstance().getAdCallback().reportClick("unit-a", "place-a", "fb_ins", "2", "31", "21", "11");
        JSONObject click = event("ad_bid_id", "unit-a");
        // Traces DefaultAdCallback's argument order: unit becomes ad_bid_id, placement becomes
        // consume, slot display_id, tracking id session_id, group request_times and extra
        // current_times. The type fb_ins must map to AdPlatform.FB's code.
        assertEquals("CLICK " + AdPlatform.FB.code + " place-a 2 31 21 11 bid-" + btId(),
                click.getString("type") + " " + click.getString("platform") + " "
                        + click.getString("consume") + " " + click.getString("display_id") + " "
                        + click.getString("session_id") + " " + click.getString("request_times") + " "
                        + click.getString("current_times") + " " + click.getString("bid_id"));
        // With no AB group set, user_id is empty. After setABTest, the next event carries the
        // group as user_id.
        assertEquals("", click.getString("user_id"));

        GameAdLib.getInstance().setABTest("group-b");
        AdSdkManager.getInstance().getAdCallback().reportImpression("unit-b", "place-b", "fb_ins", "2", "32", "22", "12");
        JSONObject show = event("ad_bid_id", "unit-b");
        assertEquals("SHOW group-b", show.getString("type") + " " + show.getString("user_id"));
    }

    @Test
    public void onDestroyStopsReportingAppOpens() throws Exception {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        event("name", "AppOpen");
        // Pauses and stops the activity, destroys the SDK, then resumes the activity. No new app
        // open may follow.
        game.pause().stop();
        GameAdLib.getInstance().onDestroy(app);
        game.start().resume();
        // A later event as a marker: the app open would have been sent before it.
        AdSdkManager.getInstance().getAdCallback().reportClick("marker", "", "fb_ins", "1", "", "", "");
        assertNotNull(event("ad_bid_id", "marker"));
        // A further 200 ms margin before counting; exactly one AppOpen, from the first start, is
        // expected.
        Thread.sleep(200);
        int opens = 0;
        for (JSONObject event : received("/event")) {
            if ("AppOpen".equals(event.optString("name"))) opens++;
        }
        assertEquals(1, opens);
    }
}
