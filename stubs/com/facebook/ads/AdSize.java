// Stand-in for Audience Network's com.facebook.ads.AdSize: the banner heights the project asks for.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    /** Height in dp; the width follows the parent. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
