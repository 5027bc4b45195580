// Stand-in for Lottie's composition factory and cache under shortened names: hands on to LottieCompositionFactory's calls and the real model.LottieCompositionCache.
package lottiecore

import android.content.Context
import android.content.res.Configuration
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import java.io.InputStream

object LottieCompositionCache {
    val cache: com.airbnb.lottie.model.LottieCompositionCache get() = com.airbnb.lottie.model.LottieCompositionCache.getInstance()

    fun fromResource(context: Context, resId: Int, cacheKey: String?): LottieTask<LottieComposition> =
        LottieCompositionFactory.fromRawRes(context, resId, cacheKey)

    /** Lottie's key for a raw resource: day and night variants are cached apart. */
    fun resourceKey(resId: Int, context: Context): String {
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        return "rawRes" + (if (night) "_night_" else "_day_") + resId
    }

    /** A task for the cached composition under cacheKey, else one that fetches it and caches it. */
    fun cached(cacheKey: String?, fetcher: () -> LottieResult<LottieComposition>): LottieTask<LottieComposition> {
        val hit = cacheKey?.let { cache.get(it) }
        if (hit != null) return LottieTask { LottieResult(hit) }
        return LottieTask {
            fetcher().also { result -> if (cacheKey != null) result.value?.let { cache.put(cacheKey, it) } }
        }
    }

    fun assetTask(context: Context, fileName: String?, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromAssetSync(context, fileName, cacheKey)
}

/** Fetches a composition from a URL. */
class UrlFetcher(val mode: Int, val context: Context, val url: String?, val cacheKey: String?) : () -> LottieResult<LottieComposition> {
    override fun invoke(): LottieResult<LottieComposition> = LottieCompositionFactory.fromUrlSync(context, url, cacheKey)
}

/** Parses a composition from a JSON string. */
class RawFetcher(val json: String?, val cacheKey: String?, val mode: Int) : () -> LottieResult<LottieComposition> {
    override fun invoke(): LottieResult<LottieComposition> = LottieCompositionFactory.fromJsonStringSync(json, cacheKey)
}

/** Parses a composition from a JSON stream. */
class StreamFetcher(val stream: InputStream?, val cacheKey: String?, val mode: Int) : () -> LottieResult<LottieComposition> {
    override fun invoke(): LottieResult<LottieComposition> = LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)
}
