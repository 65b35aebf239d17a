/*
 * Reads the processor count from the runtime on the first call and caches it, using -1 to mean not
 * yet read.
 */
package b.a.ab;

public class CpuManager {

    private static int sCpuCount = -1;

    public static int getCpuCoreNums() {
        if (sCpuCount != -1) {
            return sCpuCount;
        }
        sCpuCount = Runtime.getRuntime().availableProcessors();
        return sCpuCount;
    }
}
