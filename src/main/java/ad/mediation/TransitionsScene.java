/*
 * Transition scene built on AbstractAdScene. onShowing rejects items that are neither native nor
 * interstitial through showFailed, and shows interstitials directly. Native items go to
 * NativeAdActivity through a PendingIntent, with the item parked in ShowAdCache and a positive
 * show time from its config passed as an extra.
 */
package ad.mediation;

import android.app.PendingIntent;
import android.content.Intent;

import b.a.ab.IBatMobBanner;
import b.a.ab.IBatMobInterstitial;
import b.a.ab.IBatMobNative;
import b.a.ab.IBatMobVideo;
import b.a.ac.GameAdLib;

public class TransitionsScene extends AbstractAdScene {

    private static volatile TransitionsScene instance;

    public static TransitionsScene getInstance() {
        if (instance == null) {
            synchronized (TransitionsScene.class) {
                if (instance == null) {
                    instance = new TransitionsScene();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onShowing(AdItem ad) {
        super.onShowing(ad);
        boolean isNative = ad instanceof IBatMobNative;
        // Only native or interstitial items get past this check. The interstitial test below comes
        // first, so an item of both kinds is shown as an interstitial.
        if (!isNative && !(ad instanceof IBatMobInterstitial)) {
            showFailed(ad.getSlotIndex(), "ad type is failure");
        } else {
            final int showTime = ad.getConfig().getShowTime();
            if (ad instanceof IBatMobInterstitial) {
                ((IBatMobInterstitial) ad).showAd();
            }  else if(ad instanceof IBatMobVideo) {
                ((IBatMobVideo)ad).showAd();
            }
            else {
                if (ad instanceof IBatMobBanner || isNative) {
                    Intent intent = new Intent(
                            GameAdLib.getInstance().getApplication(),
                            NativeAdActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // Parked before sending so the activity can look it up by ad unit id and
                        // slot index; it is removed again if the send is cancelled.
                        ShowAdCache.getInstance().put(ad);
                        intent.putExtra("intent_ad_unit", ad.getAdUnitId());
                        intent.putExtra("intent_ad_service", ad.getSlotIndex());
                        // A show time of zero or less adds no extra.
                        if (showTime > 0) {
                            intent.putExtra("intent_ad_show_time_key", showTime);
                        }
                        PendingIntent pi = PendingIntent.getActivity(
                                GameAdLib.getInstance().getApplication(), 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        pi.send();
                    } catch (PendingIntent.CanceledException e) {
                        ShowAdCache.getInstance().remove(ad.getAdUnitId(),
                                ad.getSlotIndex());
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final String getSceneName() {
        return "scene_transitions";
    }
}
