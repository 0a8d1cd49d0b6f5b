/*
 * Drives HomeActivityPresenter against a recording fake view and the real shared preferences under
 * Robolectric. Bad input must only report errors, and good input must store notes in order,
 * refresh the view and clear the input.
 */
package com.welvodor.shoppinglist.presenter;

import static org.junit.Assert.*;

import android.content.Context;

import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.data.preferences.PreferencesProvider;
import com.welvodor.shoppinglist.data.preferences.UserPreferences;
import com.welvodor.shoppinglist.data.preferences.UserPreferencesImpl;
import com.welvodor.shoppinglist.view.activities.views.MainActivityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    /**
     * Records what the presenter shows: every error in order, the last list given and how often
     * the input was cleared.
     */
    static class View implements MainActivityView {
        List<String> errors = new ArrayList<>();
        List<Note> shown;
        int cleared;
        public void showLoginActivity() { }
        public void setAdapter(List<Note> notes) { shown = notes; }
        public void clearEdittext() { cleared++; }
        public void showError(String msg) { errors.add(msg); }
    }

    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void addNoteChecksInputAndStoresNote() {
        // commit writes synchronously, so the stored list is empty before the presenter reads it.
        PreferencesProvider.providePreferences().edit().remove(UserPreferences.NOTES_LIST).commit();
        View view = new View();
        HomeActivityPresenter presenter = new HomeActivityPresenter(view, app);

        presenter.addNote("Milk", 0);
        presenter.addNote("", 1);
        assertEquals(List.of("Please choose one.", "Please add few words for note."), view.errors);
        // Neither rejected call refreshed the list or cleared the input.
        assertNull(view.shown);
        assertEquals(0, view.cleared);

        presenter.addNote("Milk", 1);
        presenter.addNote("Eggs", 2);
        // A new instance reads the same preferences the presenter wrote to.
        List<Note> stored = new UserPreferencesImpl().getNotes();
        assertEquals(2, stored.size());
        assertEquals("Milk", stored.get(0).getNote());
        // Choice 1 is stored as type true and choice 2 as false.
        assertTrue(stored.get(0).getType());
        assertEquals("Eggs", stored.get(1).getNote());
        assertFalse(stored.get(1).getType());
        assertEquals(2, view.shown.size());
        assertEquals("Eggs", view.shown.get(1).getNote());
        assertEquals(2, view.cleared);
        assertEquals(2, view.errors.size());
    }
}
