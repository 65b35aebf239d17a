package ad.mediation;

import java.util.List;

public interface AdLoadListener extends AdEventListener {

    void onAdLoaded(AdItem item);

    void logLoading(String groupId, String platform, int... ids);

    /**
     * @param errors one per network that failed to load
     */
    void onLoadFailed(List<AdLoadError> errors);
}
