// Stand-in for Firebase Remote Config's fetch metadata (not served): a = its SharedPreferences, b = the lock its writes hold.
package com.google.firebase.remoteconfig.internal

import android.content.SharedPreferences

class ConfigMetadataClient(@JvmField val a: SharedPreferences) {
    @JvmField val b = Any()
}
