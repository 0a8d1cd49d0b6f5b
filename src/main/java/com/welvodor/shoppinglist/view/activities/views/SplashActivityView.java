/*
 * Splash screen callbacks that open either the main or login screen.
 */
package com.welvodor.shoppinglist.view.activities.views;

public interface SplashActivityView {
    void showMainActivity();
    void showLoginActivity();
}
