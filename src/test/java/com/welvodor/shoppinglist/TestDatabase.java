package com.welvodor.shoppinglist;

import com.welvodor.shoppinglist.data.database.AppDatabase;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * AppDatabase keeps one instance for the whole process; each test starts on a fresh one in its
 * own app folder.
 */
public final class TestDatabase {

    public static AppDatabase fresh() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // The old instance is closed before it is dropped, so its connection does not stay open
        // next to the new one.
        if (instance.get(null) != null) {
            ((AppDatabase) instance.get(null)).close();
        }
        instance.set(null, null);
        // Built again in the current test's Robolectric application.
        return AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication());
    }
}
