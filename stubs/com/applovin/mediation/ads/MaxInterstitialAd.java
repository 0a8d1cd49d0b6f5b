// Stand-in for the AppLovin MAX SDK, which is not served here: no interstitial is ever loaded or ready.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Reports nothing: no ad is ever loaded. */
    public void loadAd() {
    }

    /**
     * Fixed false here. The SDK answers true once an ad has loaded.
     */
    public boolean isReady() {
        return false;
    }

    /** Does nothing: there is never an ad to show. */
    public void showAd(Activity activity) {
    }
}
