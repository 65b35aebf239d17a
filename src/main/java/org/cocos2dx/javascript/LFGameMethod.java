/*
 * Requests rewarded-video, transition and exit ads from the GameAdapter singleton, handing each
 * request the same listener, which logs every status callback under one tag. A failed ad is
 * reported back through AppActivity.LFGameVideoErrorCallback, and the exit callback finishes this
 * activity and then ends the process.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import b.a.ac.AdShowStatusListener;
import b.a.ac.GameAdapter;

public class LFGameMethod extends Activity {
    public static final String TAG = "FLQG_LOG";
    /**
     * One listener serves all three show methods, so the only per-call data a callback gets is its
     * sceneType and serviceId arguments.
     */
    AdShowStatusListener mAdShowStatusListener = new AdShowStatusListener() {
        @Override
        public void onClose(String sceneType, int serviceId) {
            Log.v(TAG, "onClose: sceneType:" + sceneType + " | serviceId:" + serviceId);
        }

        @Override
        public void onSuccess(String sceneType, int serviceId) {
            System.out.println("videoAd is success.");
            Log.v(TAG, "onSuccess: sceneType:" + sceneType + " | serviceId:" + serviceId);
        }

        @Override
        public void onRewardedVideoCompleted(String sceneType, int serviceId) {
            Log.v(TAG, "onRewardedVideoCompleted: sceneType:" + sceneType + " | serviceId:" + serviceId);
        }

        @Override
        public void onFailure(String sceneType, int serviceId) {
            Log.v(TAG, "onFailure: sceneType:" + sceneType + " | serviceId:" + serviceId);
            AppActivity.LFGameVideoErrorCallback();
        }

        @Override
        public void onExit() {
            // finish() asks this activity to close first, then System.exit(0) ends the whole
            // process, so nothing after this callback runs.
            LFGameMethod.this.finish();
            System.exit(0);
        }
    };

    /**
     * serviceId is passed through to GameAdapter unchanged.
     */
    public void showVideoAd(int serviceId) {
        GameAdapter.getInstance().showRewardedVideoAd(mAdShowStatusListener, serviceId);
    }

    public void showInsAd(int serviceId) {
        System.out.println("I am a bitch. --- from LFGameMethod.111");
        GameAdapter.getInstance().showTransitionsAd(mAdShowStatusListener, serviceId);
        System.out.println("I am a bitch. --- from LFGameMethod.222");
    }

    public void showExitAd(int serviceId) {
        GameAdapter.getInstance().showExitAd(mAdShowStatusListener, serviceId);
    }
}
