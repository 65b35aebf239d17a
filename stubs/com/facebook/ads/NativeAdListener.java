// Stand-in for Audience Network's com.facebook.ads.NativeAdListener: adds the media-cached event.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
