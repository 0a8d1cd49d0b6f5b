/*
 * Names three button states: gone, left visible and right visible.
 */
package com.welvodor.shoppinglist.view.activities;

enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
