// Stand-in for Lokalise's SDK entry point (not served): no translations are downloaded, so the
// context keeps its own locale.
package co.lokalise.android.sdk;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public class LokaliseSDK {
    private static final LokaliseSDK instance = new LokaliseSDK();
    private static boolean vectorCompatMode;

    public static LokaliseSDK getInstance(Context context) {
        return instance;
    }

    public static void checkForVectorCompat() {
        vectorCompatMode = AppCompatDelegate.isCompatVectorFromResourcesEnabled();
    }

    public static boolean getVectorCompatMode() {
        return vectorCompatMode;
    }

    public void updateContext(Context context) {
    }
}
