/*
 * Declares the start and stop loading callbacks a view must provide.
 */
package com.welvodor.shoppinglist.view;

public interface View {
    void startLoading();
    void stopLoading();
}
