package com.welvodor.shoppinglist.view.activities;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodor.shoppinglist.presenter.Presenter;

/**
 * Base of every screen: forwards start and stop to the screen's presenter, when it has one.
 */
public abstract class AbstractActivity extends AppCompatActivity {

    /**
     * May return null for a screen with no presenter. onStart and onStop then forward nothing.
     */
    abstract Presenter getPresenter();

    @Override
    protected void onStart() {
        super.onStart();
        // Called once for the check and again for the call, so it should return the same object
        // both times.
        if (getPresenter() != null) {
            getPresenter().onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getPresenter() != null) {
            getPresenter().onStop();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
