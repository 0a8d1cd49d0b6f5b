/*
 * Tests the settings screen and the loading of stored settings. Each control must update both the
 * static App field the app reads and the matching stored preference. The sample button must import
 * a fixed list, and the update button must start a view intent. PreferencesProvider.init must map
 * stored values back into App. The tests share static App state and the preferences store without
 * resetting them, so a test sets any App field it relies on first.
 */
package com.welvodor.shoppinglist.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.welvodor.shoppinglist.App;
import com.welvodor.shoppinglist.R;
import com.welvodor.shoppinglist.TestDatabase;
import com.welvodor.shoppinglist.data.database.AppDatabase;
import com.welvodor.shoppinglist.data.models.Note;
import com.welvodor.shoppinglist.data.preferences.PreferencesProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Never cleared between tests; every test overwrites the keys it asserts on.
     */
    private final SharedPreferences prefs = PreferencesProvider.providePreferences();

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void choicesChangeAppStateAndStoredSettings() {
        // Starts at a value other than 18, so reading 18 later proves the radio change took
        // effect.
        App.fontSize = 16;
        SettingsActivity a = open();
        a.findViewById(R.id.radioMyanmar).performClick();
        assertEquals("Myanmar", App.currentLang);
        assertTrue(App.isChanged);
        assertEquals("Myanmar", prefs.getString("App_Language", ""));
        // Reset so the English click has to set the flag again on its own.
        App.isChanged = false;
        a.findViewById(R.id.radioEnglish).performClick();
        assertEquals("English", App.currentLang);
        assertTrue(App.isChanged);
        assertEquals("English", prefs.getString("App_Language", ""));

        // One click must turn price on, so this relies on the box starting unchecked.
        a.findViewById(R.id.checkboxItemPrice).performClick();
        assertTrue(App.isPriceOn);
        assertTrue(prefs.getBoolean("Price_On", false));

        ((RadioGroup) a.findViewById(R.id.fontSizeRadioGroup)).check(R.id.radioFont18);
        assertEquals(18, App.fontSize);
        assertEquals(18, prefs.getInt("FontSize", 0));
    }

    @Test
    public void addSampleImportsBundledRowsAsNewList() throws Exception {
        // A fresh database, so the imported list is the only group.
        AppDatabase db = TestDatabase.fresh();
        open().findViewById(R.id.buttonAddSample).performClick();
        assertEquals("Done Successfully!", ShadowToast.getTextOfLatestToast());
        List<Note> groups = db.userDao().getAll();
        assertEquals(1, groups.size());
        List<String> rows = new ArrayList<>();
        for (Note n : db.userDao().getAllByGroupID(groups.get(0).getId())) {
            // Each row is joined as title|note|type|price: group rows have type true and price 0,
            // item rows have type false and a price.
            rows.add(n.getTitle() + "|" + n.getNote() + "|" + n.getType() + "|" + n.getC_price());
        }
        // Order is as getAllByGroupID returns it: each group row followed by its items.
        assertEquals(List.of("Sample List|Fruits|true|0", "Sample List|Apples|false|1500",
                "Sample List|Bananas|false|800", "Sample List|Oranges|false|1200",
                "Sample List|Vegetables|true|0", "Sample List|Tomatoes|false|700",
                "Sample List|Onions|false|500"), rows);
    }

    @Test
    public void checkUpdateOpensStorePage() {
        SettingsActivity a = open();
        a.findViewById(R.id.buttonCheckUpdate).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.welvodor.shoppinglist",
                started.getDataString());
    }

    @Test
    public void initAppliesStoredLanguageAndFontSize() {
        // Each pair is a stored value and the language App.currentLang must hold after init; two
        // stored values map to each language.
        String[][] languages = {{"", "English"}, {"English", "English"}, {"Myanmar", "Myanmar"}, {"Zawgyi", "Myanmar"}};
        for (String[] l : languages) {
            prefs.edit().putString("App_Language", l[0]).commit();
            PreferencesProvider.init(RuntimeEnvironment.getApplication());
            assertEquals("stored '" + l[0] + "'", l[1], App.currentLang);
        }
        // These four sizes are applied exactly as stored.
        for (int size : new int[] {14, 16, 18, 20}) {
            prefs.edit().putInt("FontSize", size).commit();
            PreferencesProvider.init(RuntimeEnvironment.getApplication());
            assertEquals(size, App.fontSize);
        }
        // 15 is not one of those sizes, and init turns it into 20.
        prefs.edit().putInt("FontSize", 15).commit();
        PreferencesProvider.init(RuntimeEnvironment.getApplication());
        assertEquals(20, App.fontSize);
    }
}
