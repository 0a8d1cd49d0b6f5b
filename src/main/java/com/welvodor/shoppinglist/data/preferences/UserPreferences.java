/*
 * Contract for storing a login flag and an ordered list of Note objects. The two constants are the
 * keys that implementations can use for these values.
 */
package com.welvodor.shoppinglist.data.preferences;

import com.welvodor.shoppinglist.data.models.Note;

import java.util.List;

public interface UserPreferences {

    String IS_USER_LOGIN = "isUserLogin";
    String NOTES_LIST = "notes_list";

    boolean isUserLogin();

    void setUserLogin(boolean isLogin);

    void clearUser();

    List<Note> getNotes();

    void addNote(Note note);

    void removeNote(Note note);

    void insertNote(Note note, int position);

}
