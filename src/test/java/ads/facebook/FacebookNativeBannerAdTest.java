/*
 * Loads a native banner through FacebookNativeBannerAd, builds its view with a PauseFacebookStyle
 * close handler and checks the title, body, icon and the order of load, close and click events.
 */
package ads.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import ad.mediation.PauseFacebookStyle;
import b.a.ab.AdThirdListener;

import com.start.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookNativeBannerAdTest {

    @Test
    public void loadsThenBuildsItsViewFromTheHelper() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<>();
        // Records every AdThirdListener call by method name, so event order can be compared as one
        // list.
        AdThirdListener listener = (AdThirdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdThirdListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                });
        FacebookNativeBannerAd ad = new FacebookNativeBannerAd();
        ad.loadAd(context, "fb_native_banner", listener, false);
        // The load is checked only after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isValid());

        // The close handler records "close" into the same list as the listener's events.
        ViewGroup view = ad.getContextView(0, new PauseFacebookStyle(v -> heard.add("close")), listener);
        assertEquals(ad.nativeBannerAd.getAdvertiserName(),
                ((TextView) view.findViewById(R.id.native_ad_title)).getText().toString());
        // The body text is built from the placement id given to loadAd.
        assertEquals("Placement fb_native_banner", ((TextView) view.findViewById(R.id.native_ad_body)).getText().toString());
        // The icon container ends with exactly one child view.
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.native_ad_icon)).getChildCount());
        view.findViewById(R.id.native_ad_call_to_action).performClick();
        view.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "close" comes before onAdClicked although the call-to-action was clicked first, so the
        // click reaches the listener only when the looper is idled after the close.
        assertEquals(Arrays.asList("onAdRequested", "onAdLoaded", "onMediaDownloaded", "close", "onAdClicked"), heard);
    }
}
