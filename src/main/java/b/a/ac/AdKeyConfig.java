package b.a.ac;

/**
 * Holds the keys and ids passed to GameAdLib.init. The constructor is private, so instances come
 * only from Builder.
 */
public class AdKeyConfig {
    private String appKey;
    private int[] serviceIds;
    private String tcashKey;
    private int[] purchaseServiceIds;
    private String displayIoKey;
    private String appsFlyerKey;
    private String unityGameId;

    /**
     * The Entrance id.
     */
    private int entranceId;

    /**
     * Defaults: appKey is empty and entranceId is 1. appsFlyerKey keeps this fixed string unless
     * setAppsFlyerKey is called, and every other field stays null until set.
     */
    private AdKeyConfig(){
        appKey = "";
        appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY";
        entranceId = 1;
    }

    public final String getAppsFlyerKey() {
        return appsFlyerKey;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final int getEntranceId() {
        return entranceId;
    }

    public final String getDisPlayIoKey() {
        return displayIoKey;
    }

    public final String getUnityGameId() {
        return unityGameId;
    }

    public final String getTcashKey() {
        return tcashKey;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this config.
     */
    public final int[] getServiceIds() {
        return serviceIds;
    }

    public final int[] getPurchaseServiceIds() {
        return purchaseServiceIds;
    }

    public static class Builder{

        /**
         * One config per builder: build returns this same object, so setters called after build
         * still change it.
         */
        private AdKeyConfig config;

        public Builder() {
            config = new AdKeyConfig();
        }

        public AdKeyConfig build() {
            return config;
        }

        /**
         * Sets app key.
         *
         * @param value the value
         * @return this builder
         */
        public Builder setAppKey(String value) {
            config.appKey = value;
            return this;
        }

        /**
         * Sets apps flyer key.
         *
         * @param value the value
         * @return this builder
         */
        public Builder setAppsFlyerKey(String value) {
            config.appsFlyerKey = value;
            return this;
        }

        /**
         * Sets dis play io key.
         *
         * @param value the value
         * @return this builder
         */
        public Builder setDisPlayIoKey(String value) {
            config.displayIoKey = value;
            return this;
        }

        /**
         * Sets entrance Id.
         *
         * @param value the value
         * @return this builder
         */
        public Builder setEntranceId(int value) {
            config.entranceId = value;
            return this;
        }

        /**
         * Sets purchase service ids.
         *
         * @param values the values
         * @return this builder
         */
        public Builder setPurchaseServiceIds(int... values) {
            // Varargs keep an array passed in directly rather than a copy. Calling with no
            // arguments stores an empty array, not null.
            config.purchaseServiceIds = values;
            return this;
        }

        /**
         * Sets service ids.
         *
         * @param values the values
         * @return this builder
         */
        public Builder setServiceIds(int... values) {
            config.serviceIds = values;
            return this;
        }

        /**
         * Sets tcash key.
         *
         * @param value the value
         * @return this builder
         */
        public Builder setTcashKey(String value) {
            config.tcashKey = value;
            return this;
        }

        public Builder setUnityGameId(String value) {
            config.unityGameId = value;
            return this;
        }

    }

}
