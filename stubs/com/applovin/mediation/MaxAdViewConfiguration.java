// Stand-in for the AppLovin MAX SDK, which is not served here: a banner configuration; with no ad to size, the type is not kept.
package com.applovin.mediation;

public final class MaxAdViewConfiguration {

    public enum AdaptiveType { ANCHORED }

    private MaxAdViewConfiguration() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder setAdaptiveType(AdaptiveType adaptiveType) {
            return this;
        }

        public MaxAdViewConfiguration build() {
            return new MaxAdViewConfiguration();
        }
    }
}
