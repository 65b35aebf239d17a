/*
 * Gets the IThirdAd behind TcashManager by reflectively calling the no-argument static initTcash
 * on b.a.aa.TcashReceiver; any failure is printed and returns null.
 */
package ad.mediation;

import b.a.ab.IThirdAd;

import java.lang.reflect.Method;

public final class TcashLoader {

    public static IThirdAd createTcashReceiver() {
        try {
            Class<?> cls = Class.forName("b.a.aa.TcashReceiver");
            Method m = cls.getDeclaredMethod("initTcash");
            m.setAccessible(true);
            return (IThirdAd) m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
