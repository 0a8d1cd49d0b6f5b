/*
 * Base swipe callbacks; left and right handlers do nothing until overridden.
 */
package com.welvodor.shoppinglist.view.activities;

public abstract class SwipeControllerActions {

    public void onLeftClicked(int position) {
    }

    public void onRightClicked(int position) { }

}
