/*
 * Stand-in for Google Play Billing's SkuDetailsParams (which products to look up).
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * build() accepts an unset SKU type, where the real builder throws.
 */
public class SkuDetailsParams {

    private final List<String> skus;
    private final String type;

    private SkuDetailsParams(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private List<String> skus = new ArrayList<>();
        private String type;

        private Builder() {
        }

        public Builder setSkusList(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(skus, type);
        }
    }
}
