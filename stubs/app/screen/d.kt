// Stand-in for two library helpers under one shortened name: d1 is Kotlin's mapOf(pair), k is Compose's Color(argb) as its packed value.
package app.screen

object d {
    @JvmStatic
    fun <K, V> d1(pair: Pair<K, V>): Map<K, V> = mapOf(pair)

    @JvmStatic
    fun k(color: Int): Long = androidx.compose.ui.graphics.Color(color).value.toLong()
}
