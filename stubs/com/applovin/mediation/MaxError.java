// Stand-in for the AppLovin MAX SDK, which is not served here: the stand-in reports no errors.
package com.applovin.mediation;

public interface MaxError {
}
