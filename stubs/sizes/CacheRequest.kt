// Stand-in for Coil's Size and Dimension under shortened names: a width and height, each a pixel count or unlimited.
package sizes

data class CacheRequest(val width: CacheSize, val height: CacheSize)

sealed interface CacheSize {
    data class Limited(val value: Int) : CacheSize
    object Unlimited : CacheSize
}
