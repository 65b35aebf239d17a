/*
 * Base adapter for every ad type: it holds the request config, ids and the object the third-party
 * layer returns, and turns that layer's callbacks into state changes, reports and app callbacks. A
 * subclass's loadAd stores the placement id here and then drives its receiver, which calls back
 * onAdRequested, onAdLoaded or onAdError, then onAdImpression, onAdClicked and onAdClosed on this
 * object. The state field gates those calls so each stage is reported once and only moving
 * forward. onAdClosed ends in destroy, which clears the references. The reporting callbacks read
 * config without a null check, so setConfig has to run before a load starts.
 */
package ad.mediation;

import android.content.Context;

import b.a.ab.AdError;
import b.a.ab.AdThirdListener;

/**
 * sdk 中各种广告类型 的 基底 Adapter类<br>
 * 主要做广告状态的判定 和 调用 App中各种回调
 */
public abstract class AdItem implements AdListener, AdThirdListener {
    /**
     * Api 组装的对象 中结构
     */
    protected AdRequestParams config;
    /**
     * Set only through setSlotIndex; impression and click reports send this value, while request
     * and load reports send config.getSlotIndex() instead.
     */
    private int slotIndex;
    protected String adUnitId;
    protected String placementId;
    /**
     * 第三方sdk 创建的 对应需mediation 管理的ads对象，即需要发送回调的对象
     */
    protected Object adObject;
    /**
     * 广告的基本回调
     */
    protected AdStatusCallback callback;
    /**
     * 底层监听广告事件回调的接口
     */
    protected AdEventListener adapterListener;
    /**
     * 当前ad状态 防止错误回调<br>
     * 0 初始, 1 已请求, 2 已加载, 3 失败, 5 已展示, 6 已点击, 7 已关闭
     */
    protected int state;

    /**
     * adObject 的销毁
     */
    public void destroy() {
        // Logs while the item still holds its ids; afterwards the getters return null, and state
        // keeps its last value.
        AdEventLogger.log("adDestroy", this, "");
        adapterListener = null;
        callback = null;
        config = null;
        placementId = null;
        adUnitId = null;
        adObject = null;
    }

    /**
     * @param slotIndex 设置位置
     */
    public final void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    /**
     * @param context     上下文
     * @param placementId 广告位id
     */
    public void loadAd(Context context, String placementId) {
        // Subclasses call this first, so the placement id is stored before their receiver can call
        // back.
        this.placementId = placementId;
    }

    public final void setConfig(AdRequestParams config) {
        this.config = config;
    }

    public final void setAdapterListener(AdEventListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public final void setCallback(AdStatusCallback callback) {
        this.callback = callback;
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * 没有导入对应的jar包
     */
    public final void reportMissingAdapter() {
        // Resetting to 0 opens the gate in onAdError: an item left at state 2 would otherwise have
        // the error dropped, while here it moves to 3 and onAdFailed fires.
        state = 0;
        onAdError(new AdError("没有导入对应的Jar包", "-1"));
    }

    /**
     * 获取需要展示的广告位
     */
    public final String getPlacementId() {
        return this.placementId;
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final AdRequestParams getConfig() {
        return this.config;
    }

    /**
     * 广告是否有效<br>
     * 加载完成 且 未被点击
     */
    public boolean isLoaded() {
        // Only state 2 counts, so after an impression (5), click (6), close (7) or error (3) this
        // returns false even while adObject is still held.
        return this.state == 2;
    }

    /**
     * @return 对应第三方广告对象
     */
    public final Object getAdObject() {
        return this.adObject;
    }

    /**
     * @return slot的位置
     */
    public final int getSlotIndex() {
        return slotIndex;
    }

    @Override
    public void onAdRequested(String placementId) {
        // Set without a check, so a new request moves the item back from any later state and
        // reopens the gates in onAdLoaded and onAdError.
        state = 1;
        this.placementId = placementId;
        AdEventLogger.log("adRequest", this, "");
        // The global report callback is optional; with none registered, only the log line is
        // written.
        if (AdSdkManager.getInstance().getAdCallback() != null) {
            AdSdkManager.getInstance().getAdCallback().reportRequest(adUnitId, placementId, getAdTypeName(),
                    String.valueOf(config.getSlotIndex()),
                    config.getTrackingId(),
                    config.getTrackingGroup(),
                    config.getTrackingExtra());
        }
    }

    @Override
    public void onAdLoaded(Object obj) {
        // Passes from 0, 1 or any code other than those listed, so a load after an error, a second
        // load, or a load after display is ignored and adObject is kept.
        if (state != 2 && state != 3 && state != 5 && state != 6 && state != 7) {
            state = 2;
            this.adObject = obj;
            AdEventLogger.log("adLoaded", this, "");
            if (AdSdkManager.getInstance().getAdCallback() != null) {
                AdSdkManager.getInstance().getAdCallback().reportLoaded(adUnitId, placementId, getAdTypeName(),
                        String.valueOf(config.getSlotIndex()),
                        config.getTrackingId(),
                        config.getTrackingGroup(),
                        config.getTrackingExtra());
            }
            // The app hears about the load only after the report has been sent.
            if (callback != null) {
                callback.onAdStatusChanged(this);
            }
        }
    }

    @Override
    public void onMediaDownloaded(Object obj) {
        // No state check, so this replaces adObject even after a load or a close.
        this.adObject = obj;
        AdEventLogger.log("adMediaDownloaded", this, "");
    }

    @Override
    public void onAdError(AdError errorDetail) {
        // Same gate as onAdLoaded: onAdFailed fires at most once until onAdRequested or
        // reportMissingAdapter resets the state, and never after a successful load.
        if (state != 2 && state != 3 && state != 5 && state != 6 && state != 7) {
            state = 3;
            AdEventLogger.log("adError", this, errorDetail.getErrorMsg() + "/" + errorDetail.getErrorCode());
            if (callback != null) {
                // Failures go only to the app callback; unlike the other stages, nothing is sent
                // to the global report callback.
                callback.onAdFailed(config.getAdSource(), adUnitId, placementId, getAdTypeName(), errorDetail, config.getMediationPlaceId());
            }
        }
    }

    @Override
    public void onAdOpened() {
        // Logged and forwarded with no state check or state change.
        AdEventLogger.log("adOpened", this, "");
        if (adapterListener != null) {
            adapterListener.onAdOpened(this);
        }
    }

    @Override
    public void onAdImpression() {
        // From 0 to 3 this moves to 5; repeats, and impressions after a click or a close, are
        // dropped, so reportImpression fires once per shown ad.
        if (state != 5 && state != 6 && state != 7) {
            state = 5;
            AdEventLogger.log("adImpression", this, "");
            if (AdSdkManager.getInstance().getAdCallback() != null) {
                AdSdkManager.getInstance().getAdCallback().reportImpression(adUnitId, placementId, getAdTypeName(),
                        String.valueOf(slotIndex),
                        config.getTrackingId(),
                        config.getTrackingGroup(),
                        config.getTrackingExtra());

            }
            if (adapterListener != null) {
                adapterListener.onAdImpression(this);
            }
        }
    }

    @Override
    public void onAdClicked() {
        // A click counts from any state other than 6 or 7, even with no impression first; a second
        // click is dropped.
        if (state != 6 && state != 7) {
            state = 6;
            AdEventLogger.log("adClicked", this, "");
            if (AdSdkManager.getInstance().getAdCallback() != null) {
                AdSdkManager.getInstance().getAdCallback().reportClick(adUnitId, placementId, getAdTypeName(),
                        String.valueOf(slotIndex),
                        config.getTrackingId(),
                        config.getTrackingGroup(),
                        config.getTrackingExtra());
            }
            if (adapterListener != null) {
                adapterListener.onAdClicked(this);
            }
        }
    }

    @Override
    public void onAdLeftApplication() {
        AdEventLogger.log("adLeftApplication", this, "");
        if (adapterListener != null) {
            adapterListener.onAdLeftApplication(this);
        }
    }

    @Override
    public void onAdClosed() {
        // Close is handled once; a second close returns before the listener fires or destroy runs
        // again.
        if (state == 7) {
            return;
        }
        state = 7;
        AdEventLogger.log("adClosed", this, "");
        if (adapterListener != null) {
            adapterListener.onAdClosed(this);
        }
        // The listener runs first, while the item is still populated; this.destroy() dispatches to
        // the subclass override, so the receiver is torn down as well as the fields cleared.
        this.destroy();
    }


    @Override
    public void onRewardedVideoCompleted() {
        AdEventLogger.log("rewardedVideoCompleted", this, "");
        if (adapterListener != null) {
            adapterListener.onRewardedVideoCompleted(this);
        }
    }

    /**
     * 广告状态回调
     */
    public interface AdStatusCallback {

        /**
         * 广告状态改变的回调
         */
        void onAdStatusChanged(AdItem adItem);

        /**
         * 加载失败的回调
         */
        void onAdFailed(String adSource, String adUnitId, String placementId, String adTypeName, AdError errorDetail, int... mediationPlaceId);
    }
}
