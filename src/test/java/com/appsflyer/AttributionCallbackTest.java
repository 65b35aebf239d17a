/*
 * Builds AppsFlyerLib$4 around a shared attribution map and a weak context reference, then checks
 * its two entry points. ˎ merges incoming keys over the shared map, saves the result as JSON under
 * deeplinkAttribution in the library's preferences and passes the listener a map equal to the
 * shared one; ॱ forwards its error text to the static listener AppsFlyerLib.ˋॱ.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AttributionCallbackTest {

    @Test
    public void dataIsMergedAndSavedAndAFailureGoesToTheListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<Object> heard = new ArrayList<>();
        // The listener field is static, so the test sets it here and clears it at the end.
        AppsFlyerLib.ˋॱ = new ConversionListener() {
            @Override
            public void onAttributionData(Map<String, String> data) {
                // Copied so later changes to the passed map do not alter what was recorded.
                heard.add(new HashMap<>(data));
            }

            @Override
            public void onAttributionFailure(String error) {
                heard.add(error);
            }
        };
        Map<String, String> shared = new HashMap<>();
        shared.put("media_source", "old");
        shared.put("campaign", "spring");
        AppsFlyerLib$4 callback = new AppsFlyerLib$4(new AppsFlyerLib(), shared, new WeakReference<>(context));
        Map<String, String> incoming = new HashMap<>();
        incoming.put("media_source", "new");
        // incoming overrides media_source; campaign comes only from shared, so the saved JSON
        // holds media_source new and campaign spring.
        callback.ˎ(incoming);

        // Read back with a default of {} so a missing entry fails on the key lookups below.
        JSONObject saved = new JSONObject(context.getSharedPreferences(AppsFlyerLib.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("deeplinkAttribution", "{}"));
        assertEquals("new", saved.getString("media_source"));
        assertEquals("spring", saved.getString("campaign"));
        assertEquals(shared, heard.get(0));

        callback.ॱ("timeout");
        assertEquals("timeout", heard.get(1));
        // Cleared so the static listener does not reach later tests.
        AppsFlyerLib.ˋॱ = null;
    }
}
