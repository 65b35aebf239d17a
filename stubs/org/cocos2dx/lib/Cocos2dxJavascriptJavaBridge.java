/*
 * Stand-in for the cocos2d-x engine's Cocos2dxJavascriptJavaBridge: only evalString. There is no
 * script engine here, so each script is kept, in order, and printed.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    /** Every script evaluated so far, oldest first. */
    public static final List<String> scripts = new CopyOnWriteArrayList<>();

    public static void evalString(String script) {
        scripts.add(script);
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
    }
}
