/*
 * Loads the notes of one group that match a buy value from the Room database into the view, and
 * handles adding, deleting and logging out through UserPreferences. The group id and the buy value
 * are fixed at construction and only onCreate uses them; onCreate must run before db is read.
 * Adding checks its input as the other presenters do, then shows UserPreferences.getNotes, which
 * is not filtered by group or by buy.
 */
package com.welvodor.shoppinglist.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.data.preferences.UserPreferences;
import com.welvodor.shoppinglist.data.preferences.UserPreferencesImpl;
import com.welvodor.shoppinglist.presenter.Adapters.HomeListActivityAdapter;
import com.welvodor.shoppinglist.view.activities.views.MainActivityView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeListActivityPresenter extends AbstractPresenter implements HomeListActivityAdapter.NoteDeleteListener {

    private MainActivityView mView;
    private Context mContext;
    UserPreferences mDatabase;
    AppDatabase db;
    SimpleDateFormat simpleDateFormat;
    Long GroupID;
    /**
     * This value is compared directly with the Buy column, and Room stores booleans as 0 or 1, so
     * only those two values match any rows.
     */
    int buy;

    public HomeListActivityPresenter(MainActivityView mainActivityView, Context context,Long GroupID,int buy) {
        mDatabase = new UserPreferencesImpl();
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyy hh:mm a");
        mView = mainActivityView;
        mContext = context;
        this.GroupID = GroupID;
        this.buy=buy;
    }

    public void onCreate(Intent intent) {
        db = AppDatabase.getAppDatabase(mContext);

        // A null GroupID makes the SQL compare Group_ID with NULL, which matches no rows, so the
        // view gets an empty list.
        List<Note> notes = db.userDao().getAllByGroup_ID_Buy1(GroupID,this.buy);
        mView.setAdapter(notes);
    }

    /**
     * A type of 0 means no choice was made; 1 adds the note with the flag true and any other
     * non-zero value adds it with false.
     */
    public void addNote(String noteTitle, int type) {
        // An empty title with type 0 gives only the choice error, since the type is tested first.
        if (type == 0) {
            mView.showError("Please choose one.");
        } else if (TextUtils.isEmpty(noteTitle)) {
            mView.showError("Please add few words for note.");
        } else {
            if (type == 1) {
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
        mDatabase.removeNote(note);
    }

    public void logoutApp() {
        mDatabase.clearUser();
        mView.showLoginActivity();
    }
}
