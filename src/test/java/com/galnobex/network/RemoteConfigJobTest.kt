/*
 * Checks that app start configures Firebase Remote Config with a 24-hour (86400 s) minimum fetch
 * interval and in-app defaults. `FirebaseStartApp` makes a Firebase app when none exists and
 * resets Remote Config before the real start runs, so every value read afterwards was set by that
 * start. The test polls for up to 10 s because the settings apply in the background.
 */
package com.galnobex.network

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.get
import com.galnobex.GalnoBex
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app as Firebase's start-up provider leaves it with the build's Firebase values (the tree holds none), its remote config new. */
class FirebaseStartApp : GalnoBex() {
    override fun onCreate() {
        // Robolectric can reuse the process between tests, and a default Firebase app can be
        // initialised only once.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build())
        }
        FirebaseRemoteConfig.getInstance().apply { reset(); setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build()) }
        // This runs last so the app's own start finds Firebase ready and Remote Config cleared.
        super.onCreate()
    }
}

/** The background fetch applies the in-app defaults and the 24 h fetch interval. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FirebaseStartApp::class)
class RemoteConfigJobTest {
    @Test
    fun appStartFetchesTheDefaultsWithTheDailyInterval() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val end = System.currentTimeMillis() + 10_000
        // The loop stops on the expected value or after 10 s. On timeout, the next assertion fails
        // and reports the value it saw.
        while (remoteConfig.info.configSettings.minimumFetchIntervalInSeconds != 86400L && System.currentTimeMillis() < end) Thread.sleep(50)

        assertEquals(86400L, remoteConfig.info.configSettings.minimumFetchIntervalInSeconds)
        // The default is a JSON string. Gson reads it as a map, which must hold two empty maps.
        assertEquals(mapOf("qualityFilters" to emptyMap<String, Any>(), "deviceModelFilters" to emptyMap<String, Any>()),
            Gson().fromJson(remoteConfig["android_camerax_video_quality_filter"].asString(), Map::class.java))
    }
}
