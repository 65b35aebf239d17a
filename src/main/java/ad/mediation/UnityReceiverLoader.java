/*
 * Two reflective factories on b.a.aa.UnityReceiver: initUnity serves UnityManager's set-up and
 * initRewardedVideoAdReceiver serves UnityRewardedVideoAdapter. Each takes the IBatMobVideo that
 * receives callbacks, returns the result as IThirdAd, and on any failure prints the error and
 * returns null.
 */
package ad.mediation;

import b.a.ab.IBatMobVideo;
import b.a.ab.IThirdAd;

import java.lang.reflect.Method;

public final class UnityReceiverLoader {

    public static IThirdAd createUnityReceiver(IBatMobVideo video) {
        try {
            Class<?> cls = Class.forName("b.a.aa.UnityReceiver");
            // The static method is matched by both name and the IBatMobVideo parameter type.
            Method m = cls.getDeclaredMethod("initUnity", IBatMobVideo.class);
            m.setAccessible(true);
            return (IThirdAd) m.invoke(null, video);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static IThirdAd createRewardedVideoReceiver(IBatMobVideo video) {
        try {
            Class<?> cls = Class.forName("b.a.aa.UnityReceiver");
            Method m = cls.getDeclaredMethod("initRewardedVideoAdReceiver", IBatMobVideo.class);
            m.setAccessible(true);
            return (IThirdAd) m.invoke(null, video);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
