package com.game.cocos2dx;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Builds the JS call text and queues it on the GL thread, where the Cocos2d-x script engine runs.
 */
public class EvalUtils {
    public static void evalString(String name) {
        final String eval = name + "()";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(eval);
            }
        });
    }

    public static void evalString(String name, int value) {
        // For example, ("onReward", 3) yields "onReward(3)".
        final String eval = name + "(" + value + ")";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(eval);
            }
        });
    }

    public static void evalString(String name, String value) {
        // The value is inserted as-is, so a JS string argument must already carry its own quotes.
        final String eval = name + "(" + value + ")";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(eval);
            }
        });
    }

    // Calls the JS function only if it is defined, passing both values as string literals.
    public static void evalString(String name,String value1,String value2) {
        // For example, ("cb", "a", "b") yields "cb && cb('a','b')", and "it's" becomes 'it\'s'.
        final String eval = name + " && "+name+"('" + quote(value1) + "','" + quote(value2)+"')";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(eval);
            }
        });
    }

    // Escapes a value for a single-quoted JS string literal.
    private static String quote(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
