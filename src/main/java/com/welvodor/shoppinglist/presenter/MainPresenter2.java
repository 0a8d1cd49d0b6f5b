/*
 * Offers the same add, delete and logout handling as the other presenters, backed by
 * UserPreferences, and is the presenter that HomeActivityAdapter builds for itself. onCreate opens
 * the Room database and must run before db is used.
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

public class MainPresenter2 extends AbstractPresenter implements HomeActivityAdapter.NoteDeleteListener, HomeListActivityAdapter.NoteDeleteListener {

    private MainActivityView mView;
    private Context mContext;
    UserPreferences mDatabase;
    AppDatabase db;
    SimpleDateFormat simpleDateFormat;
    String mode;

    /**
     * HomeActivityAdapter passes itself as the view and null for mode, so the mode field can be
     * null.
     */
    public MainPresenter2(MainActivityView mainActivityView, Context context, String mode) {
        mDatabase = new UserPreferencesImpl();
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyy hh:mm a");
        mView = mainActivityView;
        mContext = context;
        this.mode = mode;
    }

    public void onCreate(Intent intent) {
        db = AppDatabase.getAppDatabase(mContext);

        db.userDao().getAll();
    }

    /**
     * A type of 0 means no choice was made; 1 adds the note with the flag true and any other
     * non-zero value adds it with false.
     */
    public void addNote(String noteTitle, int type) {
        // Checks run in this order: type, then title. Only the first failure is reported, and
        // nothing is stored when either check fails.
        if (type == 0) {
            mView.showError("Please choose one.");
        } else if (TextUtils.isEmpty(noteTitle)) {
            mView.showError("Please add few words for note.");
        } else {
            if (type == 1) {
                // The note's first value comes from the current millisecond and its date string
                // from simpleDateFormat, so a note added at 2:05 in the afternoon reads 02:05 PM.
                mDatabase.addNote(new Note(System.currentTimeMillis(), noteTitle, simpleDateFormat.format(new Date()), true));
            } else {
                mDatabase.addNote(new Note(System.currentTimeMillis(), noteTitle, simpleDateFormat.format(new Date()), false));
            }
            // After each add, the view receives the full UserPreferences list, not a filtered one.
            mView.setAdapter(mDatabase.getNotes());
            mView.clearEdittext();
        }
    }

    @Override
    public void onNoteDeleteClicked(Note note) {
        mDatabase.removeNote(note);
    }

    public void logoutApp() {
        mDatabase.clearUser();
        mView.showLoginActivity();
    }
}
