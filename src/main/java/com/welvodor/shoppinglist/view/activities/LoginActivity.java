/*
 * Accepts any non-empty user name and password without checking them further; there is no
 * presenter, so AbstractActivity's start and stop forwarding does nothing here.
 */
package com.welvodor.shoppinglist.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.data.preferences.UserPreferences;
import com.welvodor.shoppinglist.data.preferences.UserPreferencesImpl;
import com.welvodor.shoppinglist.presenter.Presenter;
import com.welvodor.shoppinglist.view.activities.views.LoginActivityView;

/**
 * Sign-in screen: with both fields filled it stores the login flag and opens the home screen.
 */
public class LoginActivity extends AbstractActivity implements LoginActivityView {
    EditText edtUserName, edtPassword;
    Button btnLogin;
    UserPreferences mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mDatabase = new UserPreferencesImpl();
        edtUserName = findViewById(R.id.edtUserName);
        edtPassword = findViewById(R.id.edtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(view -> {
            // TextUtils.isEmpty is true only for zero length, so a name of spaces passes; the name
            // is checked first, so only one toast shows per tap.
            if (TextUtils.isEmpty(edtUserName.getText().toString())) {
                showError("Please, enter the user name.");
            } else if (TextUtils.isEmpty(edtPassword.getText().toString())) {
                showError("Please, enter the password.");
            } else {
                // Only this branch sets the flag; an empty field leaves it as it was.
                mDatabase.setUserLogin(true);
                showMainActivity();
            }
        });
    }

    @Override
    Presenter getPresenter() {
        return null;
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showMainActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing removes the login screen from the back stack, so Back from the home screen
        // does not return to it.
        finish();
    }
}
