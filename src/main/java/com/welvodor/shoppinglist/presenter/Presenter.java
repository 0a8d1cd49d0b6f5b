/*
 * Start and stop hooks that a screen calls on its presenter.
 */
package com.welvodor.shoppinglist.presenter;

public interface Presenter {
    void onStart();

    void onStop();
}
