/*
 * Robolectric tests of EvalUtils.evalString, which should add one JS text per call to the bridge's
 * static scripts list.
 */
package com.game.cocos2dx;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvalUtilsTest {

    @Test
    public void eachFormReachesTheBridgeAsItsJsText() {
        List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;
        // scripts is static and shared across tests, so only entries added after this size are
        // compared.
        int before = scripts.size();
        EvalUtils.evalString("onPause");
        EvalUtils.evalString("onReward", 3);
        EvalUtils.evalString("onName", "'tom'");
        // Several arguments give a call guarded by the name, each argument quoted: cb, a, b
        // becomes cb && cb('a','b').
        EvalUtils.evalString("cb", "a", "b");
        assertEquals(Arrays.asList("onPause()", "onReward(3)", "onName('tom')", "cb && cb('a','b')"),
                scripts.subList(before, scripts.size()));
    }

    @Test
    public void quotedValuesKeepTheirApostrophesInsideTheJsString() {
        EvalUtils.evalString("cb", "it's", "b");
        List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;
        // The apostrophe becomes \' so the JS string closes only at its end.
        assertEquals("cb && cb('it\\'s','b')", scripts.get(scripts.size() - 1));
    }
}
