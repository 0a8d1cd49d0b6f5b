/*
 * Holds one shared SharedPreferences from the "mvpPreferences" file. init must run before
 * providePreferences, which returns null until then. init also copies the stored language, price
 * switch and font size into App's static fields.
 */
package com.welvodor.shoppinglist.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welvodor.shoppinglist.App;

public class PreferencesProvider {

    private static SharedPreferences sPreferences;

    private static String SHARED_PREFERENCES= "mvpPreferences";

    static public SharedPreferences providePreferences() {
        return sPreferences;
    }

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // A missing, empty or "English" value selects English. Any other stored string selects
        // Myanmar.
        if(TextUtils.equals(sPreferences.getString("App_Language", ""), "")||TextUtils.equals(sPreferences.getString("App_Language", ""), null)||TextUtils.equals(sPreferences.getString("App_Language", ""), "English"))
            App.currentLang = "English";
        else
            App.currentLang = "Myanmar";
        App.isPriceOn = sPreferences.getBoolean("Price_On", false);
        // Only 14, 16, 18 and 20 are accepted. Any other value, including 0 for a missing key,
        // leaves App.fontSize unchanged.
        if(sPreferences.getInt("FontSize", 0)==14)
            App.fontSize=14;
        else if(sPreferences.getInt("FontSize", 0)==16)
            App.fontSize=16;
        else if(sPreferences.getInt("FontSize", 0)==18)
            App.fontSize=18;
        else if(sPreferences.getInt("FontSize", 0)==20)
            App.fontSize=20;

    }
}
