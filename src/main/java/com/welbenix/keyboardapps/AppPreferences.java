/*
 * Reads and writes the keyboard's settings in the default SharedPreferences under fixed keys, with
 * a default for any key that was never stored. Each setter writes with apply(), which updates the
 * in-memory values at once, so a later getter or another AppPreferences instance sees the new
 * value.
 */
package com.welbenix.keyboardapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The keyboard's stored settings, kept in the app's default SharedPreferences so that they outlast
 * the screen and the app.
 */
public class AppPreferences {

    /**
     * ThemesActivityTest reads two of these keys directly, so renaming a key also loses values
     * stored under the old name.
     */
    private static final String keySoundOn = "key_sound_on";
    private static final String vibrateOn = "vibrate_on";
    private static final String popupOn = "popup_on";
    private static final String selectedTheme = "selected_theme";
    private static final String selectedThemeIndex = "selected_theme_index";
    private static final String adsDisabled = "ads_disabled";

    private final SharedPreferences preferences;

    public AppPreferences(Context context)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isKeySoundOn()
    {
        // Sound, vibration and popup default to on until they are first stored.
        return preferences.getBoolean(keySoundOn, true);
    }

    public void setKeySoundOn(Boolean on)
    {
        // A null argument fails when it is unboxed for putBoolean.
        preferences.edit().putBoolean(keySoundOn, on).apply();
    }

    public boolean isVibrateOn()
    {
        return preferences.getBoolean(vibrateOn, true);
    }

    public void setVibrateOn(Boolean on)
    {
        preferences.edit().putBoolean(vibrateOn, on).apply();
    }

    public boolean isPopupOn()
    {
        return preferences.getBoolean(popupOn, true);
    }

    public void setPopupOn(Boolean on)
    {
        preferences.edit().putBoolean(popupOn, on).apply();
    }

    public void setSelectedTheme(String name)
    {
        // The name has no getter here; it is only written.
        preferences.edit().putString(selectedTheme, name).apply();
    }

    public int getSelectedThemeIndex()
    {
        // 0 selects the first theme when none is stored.
        return preferences.getInt(selectedThemeIndex, 0);
    }

    public void setSelectedThemeIndex(int index)
    {
        preferences.edit().putInt(selectedThemeIndex, index).apply();
    }

    /** Ads are taken away only by a stored value; nothing in the app stores it. */
    public boolean isAdsDisabled()
    {
        return preferences.getBoolean(adsDisabled, false);
    }
}
