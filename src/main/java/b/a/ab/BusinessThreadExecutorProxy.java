package b.a.ab;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's work on the main thread or on a pool sized by the cpu cores.
 */
public class BusinessThreadExecutorProxy {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sAsyncExecutor =
            Executors.newFixedThreadPool(CpuManager.getCpuCoreNums());

    /**
     * Runs at once when already on the main thread, else posts to it.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    public static void runOnAsyncThread(Runnable runnable) {
        sAsyncExecutor.execute(runnable);
    }
}
