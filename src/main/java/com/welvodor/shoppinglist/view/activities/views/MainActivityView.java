/*
 * Main screen callbacks: return to login, show a note list, clear the input field, and report
 * errors.
 */
package com.welvodor.shoppinglist.view.activities.views;

import com.welvodor.shoppinglist.data.models.Note;

import java.util.List;

public interface MainActivityView {


    void showLoginActivity();

    void setAdapter(List<Note> importantNotes);

    void clearEdittext();

    void showError(String errorMessage);
}
