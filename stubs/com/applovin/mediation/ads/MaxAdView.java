// Stand-in for the AppLovin MAX SDK, which is not served here: an empty banner view; no ad is ever loaded.
package com.applovin.mediation.ads;

import android.app.AppGlobals;
import android.app.Application;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;

public class MaxAdView extends View {

    private MaxAdViewAdListener listener;

    /**
     * The caller passes no Context, and Android has no public way to get one without it, so the
     * view is made on the process's Application (AppGlobals, a framework class outside the public
     * SDK, present in the android-all jar the app is built against).
     */
    public MaxAdView(String adUnitId, MaxAdViewConfiguration configuration) {
        super(application());
    }

    private static Application application() {
        Application application = AppGlobals.getInitialApplication();
        if (application == null) {
            throw new IllegalStateException("MaxAdView needs a running Application");
        }
        return application;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** Reports nothing: no ad is ever loaded. */
    public void loadAd() {
    }

    public void destroy() {
        listener = null;
    }
}
