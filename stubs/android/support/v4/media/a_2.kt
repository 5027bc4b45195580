// Stand-in for an R8 outline class under its shortened name: b and c join a label and a number, d pairs a key with a value, e closes a layout's content group, its node and its two outer groups.
package android.support.v4.media

import androidx.compose.runtime.Composer

object a_2 {
    @JvmStatic
    fun b(label: String, value: Int): String = label + value

    @JvmStatic
    fun c(label: String, value: Long): String = label + value

    /** Pairs a key with a value (Kotlin's `to`, outlined). */
    @JvmStatic
    fun d(key: String, value: Any?): Pair<String, Any?> = key to value

    @JvmStatic
    fun e(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
