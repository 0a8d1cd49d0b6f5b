/*
 * Reads and writes the group's rows through the Room database and refreshes the view after each
 * insert; onCreate must run before addNote because it sets db. Deletions reported by the adapter
 * go to the preferences-backed note list instead.
 */
package com.welvodor.shoppinglist.presenter;

import android.content.Context;
import android.content.Intent;

import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.data.preferences.UserPreferences;
import com.welvodor.shoppinglist.data.preferences.UserPreferencesImpl;
import com.welvodor.shoppinglist.presenter.Adapters.NotesAdapter;
import com.welvodor.shoppinglist.view.activities.views.MainActivityView;

/**
 * Loads and adds the rows of the one group that the list screen edits.
 */
public class MainPresenter extends AbstractPresenter implements NotesAdapter.NoteDeleteListener {

    private MainActivityView mView;
    private Context mContext;
    UserPreferences mDatabase;
    AppDatabase db;
    Long groupId;

    /**
     * mode and title are accepted but not stored.
     */
    public MainPresenter(MainActivityView mainActivityView, Context context, String mode, Long groupId, String title) {
        mDatabase = new UserPreferencesImpl();
        mView = mainActivityView;
        mContext = context;
        this.groupId = groupId;
    }

    public void onCreate(Intent intent) {
        db = AppDatabase.getAppDatabase(mContext);
        mView.setAdapter(db.userDao().getAllByGroupID(groupId));
    }

    public void addNote(Note note) {
        db.userDao().insertNote(note);
        // The whole group is queried again, so the new row appears in the order the query returns.
        mView.setAdapter(db.userDao().getAllByGroupID(groupId));
        mView.clearEdittext();
    }

    @Override
    public void onNoteDeleteClicked(Note note) {
        mDatabase.removeNote(note);
    }
}
