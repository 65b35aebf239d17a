/*
 * Drives ad showing end to end under Robolectric. Each test serves its own strategy set from the
 * loopback stub server, starts the game activity and waits until the SDK has cached that test's
 * strategy. It then calls the game adapter and checks listener callbacks, started activities,
 * bridged script calls or banner views. The `heard` list records callback method names in order
 * through a dynamic proxy, so assertions compare exact call sequences. The static counter `run`
 * gives each test fresh batch ids, which is how waiting tells this test's strategy apart from one
 * cached earlier in the same process.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import b.a.ac.AdShowStatusListener;
import b.a.ac.GameAdapter;

import com.start.game.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.SdkServer;

/** Transition, rewarded video and banner ads, run from the game's calls against the loopback server. */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    /** Makes each test's ad units new, as loaded items stay cached between tests. */
    private static int run;
    /**
     * Names of the listener methods called, in call order; JUnit builds a new test instance for
     * each test method, so it starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Implements every method of AdShowStatusListener by recording its name and returning null, so
     * only which callbacks fire and their order are tested, not their arguments.
     */
    private final AdShowStatusListener listener = (AdShowStatusListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{AdShowStatusListener.class}, (proxy, method, args) -> {
                heard.add(method.getName());
                return null;
            });
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned in startGame and stopped after each test; it stays null if a test fails before the
     * server starts.
     */
    private SdkServer server;
    private AppActivity game;

    /** Starts the game; the server holds one switched-on service per {slot, game_type, game_last, batId}. */
    private void startGame(Object[]... services) throws Exception {
        JSONObject data = new JSONObject();
        // Bumped once per startGame call, so on the third call in a process slot 2 with type
        // fb_ins gets batId fb_ins-3.
        run++;
        for (Object[] s : services) {
            // Each service gets a switched-on config with firstshow 1 and interval 0; game_last
            // defaults to 0 and game_batid to type-run unless given, so {2, "fb_sdk", 3} yields
            // game_last 3 and batId fb_sdk-<run>.
            JSONObject config = new JSONObject().put("config_id", s[0]).put("game_switch", 1)
                    .put("game_batid", s.length > 3 ? s[3] : s[1] + "-" + run).put("game_type", s[1])
                    .put("game_firstshow", 1).put("game_interval", 0).put("game_last", s.length > 2 ? s[2] : 0);
            // Wrapped under the key service_<slot> with fixed group and plan ids, the shape the
            // strategy parser reads.
            data.put("service_" + s[0], new JSONObject().put("group_id", 100).put("plan_id", 1)
                    .put("configs", new JSONArray().put(config)));
        }
        // Started before the activity is built, because starting it repoints the SDK's request
        // URL, so requests made while the activity sets up reach this server.
        server = TestServer.start(app, data.toString());
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Earlier tests' strategies (and their loaded ads) stay cached until this game's arrive.
        for (Object[] s : services) {
            Object batId = data.getJSONObject("service_" + s[0]).getJSONArray("configs").getJSONObject(0)
                    .get("game_batid");
            // Polls until the slot's cached strategy carries this run's batId, so a group left
            // from an earlier test is never acted on.
            waitFor(() -> batId.equals(batIdOf((Integer) s[0])));
        }
    }

    /**
     * Gives the batId of the slot's first config, or null when the slot has no cached group or its
     * first config is not a GameConfig.
     */
    private static String batIdOf(int slot) {
        StrategyGroup group = AdStyleCache.getInstance().getStyle(slot);
        return group != null && group.getFirstConfig() instanceof GameStrategy.GameConfig
                ? ((GameStrategy.GameConfig) group.getFirstConfig()).getBatId() : null;
    }

    @After
    public void stopServer() {
        // Guarded because startGame may throw before the server is assigned.
        if (server != null) server.stop();
    }

    /**
     * Tries up to 150 rounds, each sleeping 20 ms of real time for worker threads and advancing
     * the paused main looper by 100 ms; the final assert makes a timeout fail the test instead of
     * falling through.
     */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 150 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.call());
    }

    @Test
    public void transitionInterstitialIsShownThenClosed() throws Exception {
        startGame(new Object[]{2, "fb_ins"});
        waitFor(() -> AdShowController.isAdReady(2));
        // Called only once the interstitial on slot 2 has been reported loaded.
        GameAdapter.getInstance().showTransitionsAd(listener, 2);
        waitFor(() -> heard.contains("onClose"));
        // Exactly two callbacks arrive, onSuccess then onClose, with nothing between.
        assertEquals(Arrays.asList("onSuccess", "onClose"), heard);
    }

    @Test
    public void transitionNativeShowsInNativeAdActivityForItsShowTime() throws Exception {
        // game_last 3 is the show time checked below: the screen finishes after three seconds of
        // looper time.
        startGame(new Object[]{2, "fb_sdk", 3});
        waitFor(() -> AdShowController.isAdReady(2));
        GameAdapter.getInstance().showTransitionsAd(listener, 2);
        // Robolectric records started activities instead of launching them, so the test builds
        // NativeAdActivity itself from the recorded intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NativeAdActivity.class.getName(), intent.getComponent().getClassName());
        NativeAdActivity screen = Robolectric.buildActivity(NativeAdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdScreensTest.assertOnScreen(screen.findViewById(R.id.native_ad_title),
                screen.findViewById(R.id.native_ad_media_container), screen.findViewById(R.id.native_ad_call_to_action));
        // Before any time passes only onSuccess has been heard.
        assertEquals(Arrays.asList("onSuccess"), heard);
        // Advancing the looper three seconds runs the timed close, which finishes the screen and
        // adds onClose.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
        assertEquals(Arrays.asList("onSuccess", "onClose"), heard);
    }

    @Test
    public void transitionWithoutALoadedAdTellsTheGameJs() throws Exception {
        startGame(new Object[]{2, "fb_ins", 0, ""});
        // The bridge's script list is static and keeps earlier tests' scripts, so only those
        // evaluated after this point are compared.
        int before = Cocos2dxJavascriptJavaBridge.scripts.size();
        // Called straight after start-up without waiting for any ad to load.
        game.showInsAd(2);
        assertEquals(Arrays.asList("LFGameVideoErrorCallback()"),
                Cocos2dxJavascriptJavaBridge.scripts.subList(before, Cocos2dxJavascriptJavaBridge.scripts.size()));
    }

    @Test
    public void transitionWhoseStrategyHasNoConfigFails() throws Exception {
        // No services are served; the test puts its own group for slot 9 straight into the cache.
        startGame();
        // A group with only group_id has no configs; onFailure is checked right after the call
        // with no waiting, so it is reported synchronously.
        AdStyleCache.getInstance().put(StrategyGroup.fromJson(9, "{\"group_id\":100}", GameStrategy.class));
        GameAdapter.getInstance().showTransitionsAd(listener, 9);
        assertEquals(Arrays.asList("onFailure"), heard);
    }

    @Test
    public void rewardedVideoOnEachNetworkCompletesClosesAndReloads() throws Exception {
        startGame(new Object[]{1, "am_rvideo"}, new Object[]{3, "fb_rvideo"}, new Object[]{4, "unity_rvideo"});
        // Each slot is shown twice; the second round proves the ad loaded again after its close.
        for (int slot : new int[]{1, 3, 4, 1, 3, 4}) {
            waitFor(() -> GameAdapter.getInstance().isRewardedVideoAvailable(slot));
            // Cleared each round so one show's sequence is compared alone.
            heard.clear();
            GameAdapter.getInstance().showRewardedVideoAd(listener, slot);
            waitFor(() -> heard.contains("onClose"));
            // The slot number is the assertion message, naming which network's sequence differed.
            assertEquals("slot " + slot, Arrays.asList("onSuccess", "onRewardedVideoCompleted", "onClose"), heard);
            waitFor(() -> GameAdapter.getInstance().isRewardedVideoAvailable(slot));
        }
    }

    @Test
    public void bannerIsPutOnTheActivityAtXyAndTakenOffThenShownAgain() throws Exception {
        startGame(new Object[]{4, "fb_ban"}, new Object[]{5, "am_ban"});
        ViewGroup content = game.findViewById(android.R.id.content);
        // Children present before any banner; the banner is added last, so it is found at this
        // index.
        int children = content.getChildCount();
        for (int slot : new int[]{4, 4, 5, 5}) {
            waitFor(() -> AdShowController.isAdReady(slot));
            // 30 and 40 are the x and y the banner is placed at, checked below as its left and
            // top.
            GameAdapter.getInstance().showBannerAd(30, 40, slot, game);
            assertEquals(children + 1, content.getChildCount());
            View banner = content.getChildAt(children);
            // Idling lets layout run so position and visibility can be checked.
            shadowOf(Looper.getMainLooper()).idle();
            AdScreensTest.assertOnScreen(banner);
            assertEquals(Arrays.asList(30, 40), Arrays.asList(banner.getLeft(), banner.getTop()));
            // Hiding removes the view, so the next round starts from the same child count.
            GameAdapter.getInstance().hideBannerAd();
            assertEquals(children, content.getChildCount());
        }
    }
}
