// Stand-in for Lottie's composition and task under shortened names: the real com.airbnb.lottie classes, with the asset-loading and listener names the project calls.
package lottiecore

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.model.Font

typealias LottieComposition = com.airbnb.lottie.LottieComposition

typealias LottieTask<T> = com.airbnb.lottie.LottieTask<T>

fun <T> LottieTask<T>.addSuccessListener(listener: (T) -> Unit): LottieTask<T> = addListener(listener)

/** Decodes the image from the assets folder unless it already has a bitmap or no folder is given. */
fun LottieImageAsset.load(context: Context, imageAssetsFolder: String?) {
    if (bitmap != null || imageAssetsFolder == null) return
    bitmap = context.assets.open(imageAssetsFolder + fileName).use { BitmapFactory.decodeStream(it) }
}

/** Loads the font's typeface from folder + family + extension in the assets. */
fun Font.load(context: Context, fontAssetsFolder: String?, fontFileExtension: String?) {
    typeface = Typeface.createFromAsset(context.assets, "$fontAssetsFolder$family$fontFileExtension")
}
