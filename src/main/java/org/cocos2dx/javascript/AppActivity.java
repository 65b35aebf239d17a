package org.cocos2dx.javascript;

import android.os.Bundle;

import b.a.ac.AdKeyConfig;
import b.a.ac.GameAdCallback;
import b.a.ac.GameAdLib;

import com.game.cocos2dx.EvalUtils;

/**
 * The game's launcher activity: starts the ad SDK with the game's keys.
 */
public class AppActivity extends LFGameMethod {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdKeyConfig config = new AdKeyConfig.Builder()
                .setAppKey("start-game")
                .setEntranceId(1)
                .setServiceIds(1, 2, 3, 4, 5)
                .setPurchaseServiceIds(6)
                .setTcashKey("tcash-start-game")
                .setUnityGameId("1234567")
                .setDisPlayIoKey("displayio-start-game")
                .build();
        GameAdLib.getInstance().init(getApplication(), config, new GameAdCallback() {
        }, true);
    }

    /**
     * Tells the game's JS that a video ad failed.
     */
    public static void LFGameVideoErrorCallback() {
        EvalUtils.evalString("LFGameVideoErrorCallback");
    }
}
