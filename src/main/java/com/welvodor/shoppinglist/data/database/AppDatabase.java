package com.welvodor.shoppinglist.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.presenter.NoteDao;

/**
 * The app's Room database; AppDatabase_Impl is its generated code. Every screen queries it on the
 * main thread, so main-thread queries are allowed.
 */
@Database(entities = {Note.class}, version = 2)
public abstract class AppDatabase extends RoomDatabase {

    // TestDatabase resets this field by reflection under this exact name.
    private static AppDatabase INSTANCE;

    public abstract NoteDao userDao();

    // Builds the instance on the first call and returns the same one after that. The application
    // context keeps it from holding on to a single activity.
    public static AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "shopping-list-database")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
