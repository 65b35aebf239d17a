// Stand-in for Audience Network's com.facebook.ads.Ad: the type every ad object has in callbacks.
package com.facebook.ads;

public interface Ad {
}
