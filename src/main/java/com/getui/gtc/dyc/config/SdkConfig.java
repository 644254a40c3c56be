/*
 * Holds the settings an SDK supplies for configuration lookup, built through SdkConfigBuilder and
 * copied across processes as a Parcelable. The builder supplies defaults for baseUrl and ttl, and
 * build() copies its fields into a new instance. token has no builder method. writeToParcel and
 * the Parcel constructor must keep the same field order, and the callback is never parceled.
 */
package com.getui.gtc.dyc.config;

import android.os.Parcel;
import android.os.Parcelable;

import protect.strings.StringDecoder;

/**
 * SDK 配置信息
 */
public class SdkConfig implements Parcelable {
    public static final String DEFAULT_NAME = "sdkconfig";
    private String appId;
    private String appKey;
    private String appSecret;
    private String domain;
    /**
     * Never set by the builder, so it stays null after build() until setToken or a Parcel supplies
     * it.
     */
    private String token;
    private String region;
    private String baseUrl;
    private long ttl;
    /**
     * Not written to a Parcel, so an instance rebuilt through CREATOR has a null callback.
     */
    private ApcBridge callback;

    /**
     * Copies every builder field except token, so two builds from one builder share values but are
     * separate objects.
     */
    private SdkConfig(SdkConfigBuilder builder) {
        appId = builder.appId;
        appKey = builder.appKey;
        appSecret = builder.appSecret;
        baseUrl = builder.baseUrl;
        domain = builder.domain;
        region = builder.region;
        ttl = builder.ttl;
        callback = builder.callback;
    }

    /**
     * Reads appId, appKey, appSecret, region, domain, token, baseUrl, then ttl, which is exactly
     * the order writeToParcel writes them. Changing either order alone shifts every later value
     * into the wrong field.
     */
    protected SdkConfig(Parcel in) {
        appId = in.readString();
        appKey = in.readString();
        appSecret = in.readString();
        region = in.readString();
        domain = in.readString();
        token = in.readString();
        baseUrl = in.readString();
        ttl = in.readLong();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<SdkConfig> CREATOR = new Parcelable.Creator<SdkConfig>() {
        @Override
        public SdkConfig createFromParcel(Parcel in) {
            return new SdkConfig(in);
        }

        @Override
        public SdkConfig[] newArray(int size) {
            return new SdkConfig[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public ApcBridge getCallback() {
        return callback;
    }

    public void setCallback(ApcBridge callback) {
        this.callback = callback;
    }

    /**
     * The flags argument is ignored, and callback is left out because it is not a parcelable
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(appKey);
        dest.writeString(appSecret);
        dest.writeString(region);
        dest.writeString(domain);
        dest.writeString(token);
        dest.writeString(baseUrl);
        dest.writeLong(ttl);
    }


    /**
     * A mutable builder in which each with method returns this for chaining. build() can be called
     * again after further changes, and each call yields a new SdkConfig holding the values current
     * at that moment.
     */
    public static class SdkConfigBuilder {
        private String appId;
        private String appKey;
        private String appSecret;
        private String domain;
        /**
         * This default comes from a decoded string. withBaseUrl replaces it, including with null
         * if null is passed.
         */
        private String baseUrl = StringDecoder.decode("BBMcFBgZER4Q");
        /**
         * Default ttl used when withTtl is never called. The builder accepts any long, including
         * zero or negative values.
         */
        private long ttl = 43200000L;
        private String region;
        private ApcBridge callback;

        public SdkConfigBuilder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public SdkConfigBuilder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public SdkConfigBuilder withAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public SdkConfigBuilder withDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public SdkConfigBuilder withBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public SdkConfigBuilder withRegion(String region) {
            this.region = region;
            return this;
        }

        public SdkConfigBuilder withTtl(long ttl) {
            this.ttl = ttl;
            return this;
        }

        public SdkConfigBuilder withCallback(ApcBridge callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Performs no validation; empty appId, appKey, appSecret or region is only caught later by
         * DycConfigApi.isValid.
         */
        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
