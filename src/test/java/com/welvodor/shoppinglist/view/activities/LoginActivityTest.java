/*
 * Robolectric tests of two flows: logging out from the home list screen, and pressing the login
 * button with empty and then filled fields. Before each test, setUp resets the test database and
 * clears the preferences store. Preference assertions therefore see only what the test and the
 * code under test wrote. Each test reads the same SharedPreferences the app writes through, and
 * checks navigation with the activity shadow's next started activity.
 */
package com.welvodor.shoppinglist.view.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.TestDatabase;
import com.welvodor.shoppinglist.data.preferences.PreferencesProvider;
import com.welvodor.shoppinglist.data.preferences.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The app's own preferences from PreferencesProvider; setUp empties them before every test.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        prefs = PreferencesProvider.providePreferences();
        // commit() writes synchronously, so the store is already empty when the test body runs and
        // no key from an earlier test is left behind.
        prefs.edit().clear().commit();
    }

    @Test
    public void logoutClearsUserKeepsSettingsAndOpensLogin() {
        // Seeds a logged-in user, an empty notes list and a font size: logout must drop the first
        // two keys but keep FontSize.
        prefs.edit().putBoolean(UserPreferences.IS_USER_LOGIN, true)
                .putString(UserPreferences.NOTES_LIST, "[]").putInt("FontSize", 18).commit();
        // Supplies the Title and GroupID extras the home list screen is started with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeListActivity.class)
                .putExtra("Title", "Week").putExtra("GroupID", 1L);
        HomeListActivity activity = Robolectric.buildActivity(HomeListActivity.class, intent).setup().get();

        // Calls the presenter directly rather than clicking a menu item, so only the logout logic
        // is exercised.
        activity.mPresenter.logoutApp();

        assertFalse(prefs.contains(UserPreferences.IS_USER_LOGIN));
        assertFalse(prefs.contains(UserPreferences.NOTES_LIST));
        // Reading with default 0 tells a kept 18 apart from a removed key.
        assertEquals(18, prefs.getInt("FontSize", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout must both open the login screen and finish the home list screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldsShowErrorAndOpenNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, only the user-name message appears, so the user name is checked
        // before the password.
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please, enter the user name.", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edtUserName)).setText("ann");
        // With a user name but no password, the second check is the one that fires.
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please, enter the password.", ShadowToast.getTextOfLatestToast());

        // Neither failed click may navigate or mark the user as logged in.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs.getBoolean(UserPreferences.IS_USER_LOGIN, false));
    }

    @Test
    public void filledFieldsLogInAndOpenHome() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtUserName)).setText("ann");
        ((EditText) activity.findViewById(R.id.edtPassword)).setText("secret");
        activity.findViewById(R.id.btnLogin).performClick();

        // Any non-empty name and password are accepted here; the test checks only the stored flag
        // and the next screen.
        assertTrue(prefs.getBoolean(UserPreferences.IS_USER_LOGIN, false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
