/*
 * Tests the strategy requester on two paths: parsing keeps only well-formed service groups, and a
 * request to a path the loopback server lacks ends in onFailure carrying the HTTP status.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class StrategyRequesterTest {

    @Test
    public void parseStrategiesDropsGroupsWithoutConfigsAndNonNumericKeys() throws Exception {
        // Five entries: service_1 is well-formed; service_2 has an empty configs array, service_3
        // has none, service_x has a non-numeric id and other_5 a different prefix.
        JSONObject response = new JSONObject("{\"service_1\":{\"group_id\":7,\"configs\":[{\"config_id\":3}]},"
                + "\"service_2\":{\"group_id\":8,\"configs\":[]},\"service_3\":{\"group_id\":9},"
                + "\"service_x\":{\"configs\":[{\"config_id\":4}]},\"other_5\":{\"configs\":[{\"config_id\":5}]}}");
        List<GameStrategy> groups = StrategyRequester.parseStrategies(response, GameStrategy.class);
        // Only service_1 survives, giving id 1 from its key, group 7 and first config id 3.
        assertEquals(1, groups.size());
        assertEquals("1 7 3", groups.get(0).getId() + " " + groups.get(0).getGroupId() + " "
                + groups.get(0).getFirstConfig().getConfigId());
    }

    @Test
    public void serverFailureReachesOnFailureWithItsStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkServer server = TestServer.start(app);
        // No such path on the server: it answers 404.
        RequestDispatcher.getInstance(app).serverUrl += "missing/";
        // One-element array so the anonymous callback can hand its result back to the test thread.
        final StrategyStatus[] failure = new StrategyStatus[1];
        new StrategyRequester(app, "start-game", 1).request(new RequestCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                fail("answered " + response);
            }

            @Override
            public void onFailure(StrategyStatus error) {
                failure[0] = error;
            }
        }, 1);
        // Waits up to 150 rounds of 20 ms, idling the main looper so a callback posted there can
        // run.
        for (int i = 0; i < 150 && failure[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Stopped before the assertions so a failing assertion does not leave the server running;
        // the next TestServer.start overwrites the changed URL.
        server.stop();
        assertNotNull(failure[0]);
        assertEquals(404, failure[0].getErrorCode());
    }
}
