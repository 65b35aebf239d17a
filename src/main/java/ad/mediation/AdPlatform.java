package ad.mediation;

/**
 * The ad networks, each with the code sent in event reports.
 */
enum AdPlatform {
    FB(1), ADMOB(2), MOPUB(3), BATMOBI(4), UNITY(5), TCASH(6);

    final int code;

    AdPlatform(int code) {
        this.code = code;
    }
}
