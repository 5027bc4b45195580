// Stand-in for an R8 outline class under its shortened name: e runs a layout's content materializer and opens its two groups.
package android.melon.com.database.entity

import androidx.compose.runtime.Composer

object a_2 {
    @JvmStatic
    fun <U> e(changed: Int, materializer: (U, Composer, Int) -> Unit, updater: U, composer: Composer, key: Int, key2: Int) {
        materializer(updater, composer, changed)
        composer.startReplaceableGroup(key)
        composer.startReplaceableGroup(key2)
    }
}
