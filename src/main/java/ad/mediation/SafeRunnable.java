/*
 * Runnable template: run calls execute, passes any Throwable it throws to onError, and calls
 * onFinish afterwards whether or not an error occurred.
 */
package ad.mediation;

import java.io.IOException;

/**
 * The safe runnable.
 */
public abstract class SafeRunnable implements Runnable {
    protected abstract void execute() throws IOException;

    protected abstract void onError(Throwable t);

    protected abstract void onFinish();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable t) {
            onError(t);
        } finally {
            onFinish();
        }
    }
}
