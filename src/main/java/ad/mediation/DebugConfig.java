package ad.mediation;

public final class DebugConfig {
    /**
     * Set from the debug flag by AdSdkManager.init.
     */
    public static boolean debug;
}
