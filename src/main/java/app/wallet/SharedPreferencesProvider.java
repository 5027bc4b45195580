package app.wallet;

import app.prefs.PreferencesStore;

public interface SharedPreferencesProvider {
    PreferencesStore getSharedPreferences();
}
