/*
 * Drives the exit dialog, the pause overlay and the Tcash screen as the game calls them. Before
 * each test a loopback SdkServer is started and AppActivity is launched. The show-status listener
 * is a proxy that records each callback's name, so tests compare the order of success, close,
 * failure and exit. Work is posted to the main looper, so waiting alternates short real sleeps
 * with idling that looper. Started activities are read from the application's shadow and built
 * from the intent it recorded.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import b.a.ac.AdShowStatusListener;
import b.a.ac.GameAdapter;

import com.start.game.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.SdkServer;

/** The exit, pause and Tcash screens, run from the game's calls against the loopback server. */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    private final List<String> heard = new ArrayList<>();
    private final AdShowStatusListener listener = (AdShowStatusListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{AdShowStatusListener.class}, (proxy, method, args) -> {
                heard.add(method.getName());
                return null;
            });
    private Application app;
    private SdkServer server;
    private AppActivity game;

    @Before
    public void startGame() {
        app = RuntimeEnvironment.getApplication();
        server = TestServer.start(app);
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Lets loads still running finish, so no loader is left waiting for a later test. */
    @After
    public void stopServer() throws Exception {
        // About 200 ms of real time and a second of looper time pass before the server stops.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        server.stop();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 150 tries, 20 ms apart, each advancing looper time by 100 ms. The final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 150 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.call());
    }

    /** Each view lies at least partly on the screen, with width and height. */
    static void assertOnScreen(View... views) {
        for (View view : views) {
            // getGlobalVisibleRect is false for a view with no visible area; the view's string
            // form is the failure message.
            assertTrue(String.valueOf(view), view.getGlobalVisibleRect(new Rect()));
        }
    }

    private <T extends Activity> ActivityController<T> startedActivity(Class<T> type) {
        // Takes the next activity the application was asked to start and checks its class. It then
        // builds and resumes that activity from the same intent, so the extras it was started with
        // are used.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void exitDialogShowsTheNativeAdAndCancelClosesIt() throws Exception {
        // Service 1 must have a ready ad first. The dialog's container then holds exactly one
        // child, and cancel must finish it after success then close.
        waitFor(() -> AdShowController.isAdReady(1));
        GameAdapter.getInstance().showExitAd(listener, 1);
        ExitNativeAdActivity dialog = startedActivity(ExitNativeAdActivity.class).get();
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.exit_ad_container)).getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertOnScreen(dialog.findViewById(R.id.native_ad_title), dialog.findViewById(R.id.native_ad_media_container),
                dialog.findViewById(R.id.native_ad_call_to_action), dialog.findViewById(R.id.btn_cancel),
                dialog.findViewById(R.id.btn_exit));
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Arrays.asList("onSuccess", "onClose"), heard);
    }

    @Test
    public void exitWithoutAnAdShowsTheDialogAloneAndExitEndsTheGame() {
        // Service 9 has no ready ad, so the container stays empty, failure is reported, and exit
        // reports onExit.
        GameAdapter.getInstance().showExitAd(listener, 9);
        ExitNativeAdActivity dialog = startedActivity(ExitNativeAdActivity.class).get();
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.exit_ad_container)).getChildCount());
        dialog.findViewById(R.id.btn_exit).performClick();
        assertEquals(Arrays.asList("onFailure", "onExit"), heard);

        // Through the activity's own showExitAd, the failure must also reach the game's JS as the
        // last evaluated script.
        game.showExitAd(9);
        startedActivity(ExitNativeAdActivity.class);
        List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;
        assertEquals("LFGameVideoErrorCallback()", scripts.get(scripts.size() - 1));
    }

    @Test
    public void exitInterstitialIsFollowedByThanksThenExit() throws Exception {
        waitFor(() -> AdShowController.isAdReady(2));
        GameAdapter.getInstance().showExitAd(listener, 2);
        startedActivity(ExitNativeAdActivity.class);
        // A second exit request while the dialog is up starts a dialog that is already finishing.
        // After idling, ThanksActivity starts, and after SHOW_MILLIS of looper time the expected
        // order ends with onExit.
        GameAdapter.getInstance().showExitAd(listener, 2);
        assertTrue(startedActivity(ExitNativeAdActivity.class).get().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        startedActivity(ThanksActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ThanksActivity.SHOW_MILLIS));
        assertEquals(Arrays.asList("onFailure", "onSuccess", "onClose", "onExit"), heard);
    }

    @Test
    public void pauseAdOverlayClosesFromItsButtonAClickOrHidePauseAd() throws Exception {
        // Three rounds close the overlay a different way each: its close button, a click on the
        // call-to-action, then hidePauseAd. Each round waits for a dialog different from the
        // previous latest one, so a closed overlay is not mistaken for the new one.
        for (int round = 0; round < 3; round++) {
            final Dialog before = ShadowDialog.getLatestDialog();
            GameAdapter.getInstance().showPauseAd(5, game);
            waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            Dialog overlay = ShadowDialog.getLatestDialog();
            shadowOf(Looper.getMainLooper()).idle();
            if (round == 0) {
                assertOnScreen(overlay.findViewById(R.id.native_ad_title), overlay.findViewById(R.id.native_ad_media_container),
                        overlay.findViewById(R.id.native_ad_call_to_action), overlay.findViewById(R.id.btn_close));
                overlay.findViewById(R.id.btn_close).performClick();
            } else if (round == 1) {
                overlay.findViewById(R.id.native_ad_call_to_action).performClick();
            } else {
                GameAdapter.getInstance().hidePauseAd();
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(overlay.isShowing());
        }
    }

    @Test
    public void tcashActivityShowsTheReceiverView() {
        TcashManager.getInstance().init(app, "tcash-start-game");
        TcashManager.launchActivity("rid-1");
        ActivityController<TcashActivity> tcash = startedActivity(TcashActivity.class);
        assertEquals(1, ((ViewGroup) tcash.get().findViewById(android.R.id.content)).getChildCount());
        // A second launch while the first TcashActivity is alive must start nothing.
        TcashManager.launchActivity("rid-2");
        assertNull(shadowOf(app).getNextStartedActivity());
        tcash.destroy();
    }
}
