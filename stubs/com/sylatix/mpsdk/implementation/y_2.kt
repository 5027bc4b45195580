// Stand-in for an R8 outline class under its shortened name: e joins four parts, g runs a layout's content materializer and opens its group, h stores a string preference.
package com.sylatix.mpsdk.implementation

import android.content.SharedPreferences
import androidx.compose.runtime.Composer

object y_2 {
    @JvmStatic
    fun e(a: String, b: Any?, c: String, d: Any?): String = a + b + c + d

    @JvmStatic
    fun <U> g(changed: Int, materializer: (U, Composer, Int) -> Unit, updater: U, composer: Composer, key: Int) {
        materializer(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    @JvmStatic
    fun h(preferences: SharedPreferences, key: String, value: String?) = preferences.edit().putString(key, value).apply()
}
