/*
 * Fills the view with one row per flagged group, each carrying its summed price, and handles
 * adding, deleting and logging out through UserPreferences. onCreate must run before db is used,
 * because the constructor leaves it unset. After a successful add, the view is refreshed from
 * UserPreferences.getNotes and not from the grouped database query that onCreate uses.
 */
package com.welvodor.shoppinglist.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.data.preferences.UserPreferences;
import com.welvodor.shoppinglist.data.preferences.UserPreferencesImpl;
import com.welvodor.shoppinglist.presenter.Adapters.HomeActivityAdapter;
import com.welvodor.shoppinglist.presenter.Adapters.HomeListActivityAdapter;
import com.welvodor.shoppinglist.view.activities.views.MainActivityView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeActivityPresenter extends AbstractPresenter implements HomeActivityAdapter.NoteDeleteListener, HomeListActivityAdapter.NoteDeleteListener {

    private MainActivityView mView;
    private Context mContext;
    UserPreferences mDatabase;
    AppDatabase db;
    SimpleDateFormat simpleDateFormat;
    String mode;

    public HomeActivityPresenter(MainActivityView mainActivityView, Context context) {
        mDatabase = new UserPreferencesImpl();
        // Three y letters print the full year, as four would; hh is the 12-hour clock, and the a
        // marker goes with it.
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyy hh:mm a");
        mView = mainActivityView;
        mContext = context;
    }

    public void onCreate(Intent intent) {
        db = AppDatabase.getAppDatabase(mContext);
        List<Note> notes = db.userDao().getAllWithTotalPrice();
        mView.setAdapter(notes);
    }

    /**
     * A type of 0 means no choice was made; 1 adds the note with the flag true and any other
     * non-zero value adds it with false.
     */
    public void addNote(String noteTitle, int type) {
        // The type is checked before the title, so type 0 with an empty title reports only the
        // choice error.
        if (type == 0) {
            mView.showError("Please choose one.");
        } else if (TextUtils.isEmpty(noteTitle)) {
            mView.showError("Please add few words for note.");
        } else {
            if (type == 1) {
                // The current millisecond becomes the note's first value, so two adds within the
                // same millisecond get the same value.
                mDatabase.addNote(new Note(System.currentTimeMillis(), noteTitle, simpleDateFormat.format(new Date()), true));
            } else {
                mDatabase.addNote(new Note(System.currentTimeMillis(), noteTitle, simpleDateFormat.format(new Date()), false));
            }
            mView.setAdapter(mDatabase.getNotes());
            mView.clearEdittext();
        }
    }

    @Override
    public void onNoteDeleteClicked(Note note) {
        // Removes the note from UserPreferences only; the view is not refreshed here.
        mDatabase.removeNote(note);
    }

    public void logoutApp() {
        mDatabase.clearUser();
        mView.showLoginActivity();
    }

}
