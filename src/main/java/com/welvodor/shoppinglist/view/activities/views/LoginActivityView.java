/*
 * Login screen callbacks: display an error message or open the main screen.
 */
package com.welvodor.shoppinglist.view.activities.views;

public interface LoginActivityView {
    void showError(String errorMessage);

    void showMainActivity();
}
