/*
 * Sets TAG to the runtime subclass's simple name and supplies empty onStart and onStop hooks.
 */
package com.welvodor.shoppinglist.presenter;

public abstract class AbstractPresenter implements Presenter {

    protected String TAG;

    public AbstractPresenter() {
        TAG = getClass().getSimpleName();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }
}
