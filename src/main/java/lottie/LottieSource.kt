/*
 * Each kind is a data class, so two sources with the same id, URL, JSON, asset name, URI or file
 * name compare equal.
 */
package lottie

/**
 * Where a Lottie composition is read from.
 */
sealed interface LottieSource {
    data class Resource(val resId: Int) : LottieSource
    data class Url(val url: String) : LottieSource
    data class StringSource(val json: String) : LottieSource
    data class Asset(val assetName: String) : LottieSource
    data class Uri(val uri: android.net.Uri) : LottieSource
    data class Zip(val fileName: String) : LottieSource
}
