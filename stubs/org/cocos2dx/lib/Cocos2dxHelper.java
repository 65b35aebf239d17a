/*
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper: only runOnGLThread. There is no GL thread
 * here, so the runnable runs at once on the calling thread.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
