// Stand-in for the AppLovin MAX SDK, which is not served here: no ad is ever loaded, so no MaxAd exists.
package com.applovin.mediation;

/**
 * No members here, unlike the SDK's MaxAd.
 */
public interface MaxAd {
}
