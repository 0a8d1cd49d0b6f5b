// Stand-in for the AppLovin MAX SDK, which is not served here: the stand-in never calls these.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {

    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
