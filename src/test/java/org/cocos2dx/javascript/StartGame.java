package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.SdkServer;

/**
 * The start command, not a test (surefire skips it unless asked for):
 * {@code mvn -B test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false}.
 * Robolectric hosts the game: the SDK's server on the port of {@code sdk_server_url}, then
 * AppActivity; it runs until the strategies are in and the preloads go quiet, then prints what the
 * SDK logged and what the server received.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        SdkServer server = SdkServer.start(8765, new File("stubs/server/strategy.json"));
        try {
            Robolectric.buildActivity(AppActivity.class).setup();
            // Main-looper time moves with real time; stop after 2 s without a new log line or
            // request once the strategy was asked for, or after 30 s.
            int seen = -1;
            long quietSince = System.currentTimeMillis();
            long end = quietSince + 30000;
            while (System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                int now = ShadowLog.getLogs().size() + server.received().size();
                if (now != seen) {
                    seen = now;
                    quietSince = System.currentTimeMillis();
                } else if (asked(server) && System.currentTimeMillis() - quietSince > 2000) {
                    break;
                }
            }
            System.out.println("==== SDK log");
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
            }
            System.out.println("==== server received");
            for (String[] request : server.received()) {
                System.out.println(request[0] + " " + request[1]);
            }
        } finally {
            server.stop();
        }
    }

    private static boolean asked(SdkServer server) {
        for (String[] request : server.received()) {
            if (request[0].equals("/strategy")) {
                return true;
            }
        }
        return false;
    }
}
