/*
 * Exposes the PreferencesStore instance that is returned as the shared preferences.
 */
package app.wallet;

import storage.PreferencesStore;

public interface SharedPreferencesProvider {
    PreferencesStore getSharedPreferences();
}
