/*
 * Every note operation reads the whole stored JSON array, changes it in memory and writes the
 * whole array back, so each call is a full parse and serialise and the last write wins. The
 * preferences object comes from PreferencesProvider when the instance is built, and App.onCreate
 * initialises that provider.
 */
package com.welvodor.shoppinglist.data.preferences;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvodor.shoppinglist.data.models.Note;

import java.util.List;

/**
 * Keeps the login flag and the notes list (as JSON) in the app's shared preferences.
 */
public class UserPreferencesImpl implements UserPreferences {

    private SharedPreferences mPreferences = PreferencesProvider.providePreferences();
    private Gson gson = new Gson();

    @Override
    public boolean isUserLogin() {
        return mPreferences.getBoolean(IS_USER_LOGIN, false);
    }

    @Override
    public void setUserLogin(boolean isLogin) {
        mPreferences.edit().putBoolean(IS_USER_LOGIN, isLogin).apply();
    }

    /**
     * Removes only the user's keys; the same file holds the settings and the ad counters.
     */
    @Override
    public void clearUser() {
        mPreferences.edit().remove(IS_USER_LOGIN).remove(NOTES_LIST).apply();
    }

    @Override
    public List<Note> getNotes() {
        // A missing key falls back to an empty JSON array, and Gson builds a mutable ArrayList, so
        // the add and remove calls below work on a first run.
        return gson.fromJson(mPreferences.getString(NOTES_LIST, "[]"), new TypeToken<List<Note>>() {
        }.getType());
    }

    @Override
    public void addNote(Note note) {
        List<Note> notes = getNotes();
        notes.add(note);
        saveNotes(notes);
    }

    @Override
    public void removeNote(Note note) {
        List<Note> notes = getNotes();
        // Drops every stored note that matches both id and serial number; with no match the list
        // is written back unchanged.
        notes.removeIf(n -> n.getId() == note.getId() && n.getSerial_no() == note.getSerial_no());
        saveNotes(notes);
    }

    @Override
    public void insertNote(Note note, int position) {
        List<Note> notes = getNotes();
        // position must lie from 0 to the list size, or add throws before anything is saved;
        // inserting C at 1 into [A, B] gives [A, C, B].
        notes.add(position, note);
        saveNotes(notes);
    }

    private void saveNotes(List<Note> notes) {
        mPreferences.edit().putString(NOTES_LIST, gson.toJson(notes)).apply();
    }
}
