package com.welvodor.shoppinglist;

import android.app.Application;
import android.graphics.Typeface;

import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.data.preferences.PreferencesProvider;

import java.util.List;

/**
 * Application class: loads the stored settings on start and holds the app-wide state the screens
 * share.
 */
public class App extends Application {
    /**
     * These statics are shared by every screen for the whole process and start again from their
     * initial values when the process restarts.
     */
    public static String currentLang;
    public static boolean isPriceOn;
    public static int fontSize = 16;
    public static boolean isChanged;
    public static Typeface typeFace;
    public static int typeFaceInt;
    public static String FontStyle;
    /**
     * Prefix of the string resources picked by name at run time, such as zuni_menu_a7.
     */
    public static String RenderFontPrefix = "zuni_";
    public static String fileName;
    public static List<Note> noteList;
    public static int position;
    public static long listId;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any screen opens, because UserPreferencesImpl reads the preferences
        // in a field initializer.
        PreferencesProvider.init(this);
    }
}
