package b.a.unity;

import android.content.Context;
import android.view.ViewGroup;

import b.a.ab.AdThirdListener;
import b.a.ab.IAdNativeView;
import b.a.ab.IThirdAd;

/**
 * The base of the Unity receivers: no init, show or native view of its own, and a mark of a
 * finished load.
 */
public abstract class AdAdapter implements IThirdAd {
    private boolean loaded;

    @Override
    public void init(Context context, String appId, boolean isDebug) {
    }

    @Override
    public void showAd(AdThirdListener adThirdListener) {
    }

    @Override
    public ViewGroup getContextView(int index, IAdNativeView nativeView, AdThirdListener adThirdListener) {
        return null;
    }

    protected final void markLoaded() {
        loaded = true;
    }

    /**
     * True once a load has been marked.
     */
    protected final boolean isLoadValid() {
        return loaded;
    }
}
