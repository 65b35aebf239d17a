/*
 * Runs a waterfall over the builder's ordered adapter map. load starts the next adapter and
 * registers this request as its status callback. Each onAdFailed records an AdLoadError and calls
 * load again. The first adapter that reports success ends the chain through onAdLoaded, and once
 * the list runs out, onLoadFailed receives every collected error. The index and error list belong
 * to one request, so each waterfall needs its own request object.
 */
package ad.mediation;

import android.content.Context;

import b.a.ab.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A waterfall: loads the given ads one after another until one loads.
 */
public final class AdLoadRequest implements AdItem.AdStatusCallback {
    private final Context context;
    private final String batId;
    private final AdRequestParams requestParams;
    private final List<Map.Entry<String, AdItem>> ads;
    private final AdLoadListener loadListener;
    /**
     * One entry per failed adapter, in the order they were tried, passed unchanged to
     * onLoadFailed.
     */
    private final List<AdLoadError> errors = new ArrayList<>();
    /**
     * Index of the next adapter to try; it only increases, so each adapter is tried at most once.
     */
    private int next;

    AdLoadRequest(AdLoadRequestBuilder builder) {
        this.context = builder.context;
        this.batId = builder.batId;
        this.requestParams = builder.requestParams;
        // The entries are copied into a list so they can be indexed; with a LinkedHashMap, such as
        // nativesForType returns, insertion order is the order of tries.
        this.ads = new ArrayList<>(builder.ads.entrySet());
        this.loadListener = builder.loadListener;
    }

    public final void load() {
        // An empty map reports failure at once with an empty error list. Example: if both of two
        // adapters fail, next goes 0, 1, 2, and then onLoadFailed gets two errors.
        if (next >= ads.size()) {
            loadListener.onLoadFailed(errors);
            return;
        }
        Map.Entry<String, AdItem> entry = ads.get(next++);
        AdItem item = entry.getValue();
        loadListener.logLoading(requestParams.getGroupId(), entry.getKey(),
                requestParams.getSlotIndex());
        // The unit id, config and both callbacks are set before loadAd, so the adapter's result
        // reaches this request and the listener.
        item.setAdUnitId(batId);
        item.setConfig(requestParams);
        item.setCallback(this);
        item.setAdapterListener(loadListener);
        item.loadAd(context, batId);
    }

    @Override
    public final void onAdStatusChanged(AdItem adItem) {
        // A success goes straight to the listener and load is not called again, so the remaining
        // adapters stay untried.
        loadListener.onAdLoaded(adItem);
    }

    @Override
    public final void onAdFailed(String adSource, String adUnitId, String placementId,
                                 String adTypeName, AdError errorDetail, int... mediationPlaceId) {
        errors.add(new AdLoadError(errorDetail.getErrorCode(), errorDetail.getErrorMsg()));
        // Each failure callback moves the waterfall on to the next adapter.
        load();
    }

    public static final class AdLoadRequestBuilder {
        final Context context;
        String batId;
        AdRequestParams requestParams;
        Map<String, AdItem> ads;
        AdLoadListener loadListener;

        public AdLoadRequestBuilder(Context context) {
            this.context = context;
        }

        public final AdLoadRequestBuilder setBatId(String batId) {
            this.batId = batId;
            return this;
        }

        public final AdLoadRequestBuilder setRequestParams(AdRequestParams requestParams) {
            this.requestParams = requestParams;
            return this;
        }

        public final AdLoadRequestBuilder setAds(Map<String, AdItem> ads) {
            this.ads = ads;
            return this;
        }

        public final AdLoadRequestBuilder setLoadListener(AdLoadListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public final AdLoadRequest build() {
            return new AdLoadRequest(this);
        }
    }
}
