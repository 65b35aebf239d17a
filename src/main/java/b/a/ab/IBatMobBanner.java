/*
 * Supplies a banner's AdSize and the ViewGroup that holds its content.
 */
package b.a.ab;

import android.view.ViewGroup;

public interface IBatMobBanner {

    AdSize getAdSize();

    ViewGroup getContextView();
}
