/*
 * Gathers unrelated helpers: companion functions for views, intents, strings, dates, Compose and
 * request counters, plus instance implementations of a database operation, a component factory, a
 * bitmap cache policy and descriptor callbacks. Lottie loading starts in rememberLottieFonts,
 * which launches loadFonts, which calls fetchLottieComposition; that builds a task with
 * createLottieTask, suspends until the task succeeds or fails, then loads image and font assets on
 * the IO dispatcher. The counter helpers update an AtomicLong in compare-and-set retry loops and
 * treat Long.MAX_VALUE as unbounded demand that no update changes. hasCacheSpace shares the
 * CacheState fields across callers and touches them only while holding CacheState.lock.
 */
package app.support2

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.melon.com.database.core.DBHelper
import android.melon.com.database.core.execution.IDBOperation
import android.melon.com.database.dao.NewsDao
import android.melon.com.database.entity.news.NewsEntity
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import bitmaps.CacheState
import bitmaps.HardwareBitmapPolicy
import builtins.BuiltIns
import app.cache4.WriteThroughMapper
import app.gpay.CardNetwork
import checks.ClassDescriptorCheck
import com.j256.ormlite.stmt.DeleteBuilder
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.cache3.DataCache
import descriptors.CallableMemberDescriptor
import app.types.ClassDescriptor
import errors.ErrorHandler
import java.io.FileInputStream
import java.math.BigDecimal
import java.sql.SQLException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lottie.LottieFontState
import lottie.LottieFontsHolder
import lottie.LottieSource
import lottiecore.LottieComposition
import lottiecore.LottieCompositionCache
import lottiecore.LottieTask
import lottiecore.RawFetcher
import lottiecore.StreamFetcher
import lottiecore.UrlFetcher
import lottiecore.addSuccessListener
import lottiecore.load
import app.util.MiscUtils
import names.DescriptorNames
import overrides.BuiltinOverrides
import io.reactivex.rxjava3.core.Flowable
import app.either2.Either
import reflection.ClassDescriptorCallback
import registry.Dependency
import registry.DependentService
import sizes.CacheRequest
import sizes.CacheSize
import app.types.KotlinType

/**
 * The instance methods implement the interfaces listed below and keep no fields of their own.
 */
class LottieAndCacheHelper  :
    IDBOperation<Any?>,
    ComponentFactory<Any>,
    HardwareBitmapPolicy,
    ClassDescriptorCheck,
    ClassDescriptorCallback {
    companion object {

        @JvmStatic
        var debugEnabled: Boolean = false

        @JvmStatic
        var cacheEnabled: Boolean = false

        /**
         * Both objects are created when the companion is initialized; instanceAlt is a second,
         * distinct object, not another name for instance.
         */
        @JvmStatic
        val instance: LottieAndCacheHelper = LottieAndCacheHelper()

        @JvmStatic
        val instanceAlt: LottieAndCacheHelper = LottieAndCacheHelper()

        fun putExtraString(intent: Intent, name: String, value: String) {
            intent.putExtra(name, value)
        }

        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden view also stops taking layout space;
            // toVisibility gives the same mapping as an int.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Matches by constant name, so each CardProcessor name needs a CardNetwork constant
         * spelled the same way, or valueOf throws IllegalArgumentException.
         */
        fun CardProcessor.toCardType(): CardNetwork {
            return CardNetwork.valueOf(this.name)
        }

        /**
         * Null, empty and whitespace-only paths all give null; otherwise a slash is added only
         * when missing, so "img/a.png" becomes "/img/a.png" and "/img" comes back unchanged.
         */
        fun ensureLeadingSlash(path: String?): String? {
            return if (path != null && !path.isBlank()) {
                if (!path.startsWith('/')) {
                    "/" + path
                } else {
                    path
                }
            } else {
                null
            }
        }

        /**
         * Loads a composition with the caching flag off and fills in its image and font assets
         * before returning it.
         */
        suspend fun fetchLottieComposition(
            context: Context,
            spec: LottieSource,
            imageAssetsFolder: String?,
            fontAssetsFolder: String?,
            fontFileExtension: String?,
            cacheKey: String?
        ): LottieComposition {
            // A null task becomes an IllegalArgumentException, so callers never receive a partly
            // built result.
            val task = createLottieTask(context, spec, cacheKey, false)
                ?: throw IllegalArgumentException("Unable to create parsing task for $spec.")
            // Bridges the listener-based task into the coroutine: success resumes with the
            // composition, and failure rethrows its exception at this suspension point.
            val composition = suspendCancellableCoroutine<LottieComposition> { cont ->
                task.addSuccessListener { cont.resume(it) }
                task.addFailureListener { cont.resumeWithException(it) }
            }
            // Asset loading is skipped when the composition lists no images or no fonts, which
            // avoids a dispatcher switch; when it runs, the caller resumes on its own dispatcher
            // afterwards.
            if (composition.images.isNotEmpty()) {
                withContext(Dispatchers.IO) { loadImageAssets(context, composition, imageAssetsFolder) }
            }
            if (composition.fonts.isNotEmpty()) {
                withContext(Dispatchers.IO) { loadFontAssets(context, composition, fontAssetsFolder, fontFileExtension) }
            }
            return composition
        }

        /**
         * Adds n to a pending-request counter and returns the value seen before the add, retrying
         * whenever another thread changed the counter between the read and compareAndSet. Example:
         * with the counter at 3 and n 4, it stores 7 and returns 3; a counter already at
         * Long.MAX_VALUE stays as it is, and MAX_VALUE is returned.
         */
        fun addCapped(requested: AtomicLong, n: Long): Long {
            var current: Long
            do {
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(current, addSaturated(current, n)))
            return current
        }

        /**
         * Works like addCapped, except that Long.MIN_VALUE is also a fixed value: it is returned
         * and never changed.
         */
        fun addCappedSigned(requested: AtomicLong, n: Long): Long {
            var current: Long
            do {
                current = requested.get()
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(current, addSaturated(current, n)))
            return current
        }

        @JvmStatic
        fun addSaturated(a: Long, b: Long): Long {
            val sum = a + b
            // Signed overflow wraps to a negative number, which is replaced by MAX_VALUE; for
            // example, MAX_VALUE - 1 plus 5 gives MAX_VALUE.
            return if (sum < 0) Long.MAX_VALUE else sum
        }

        @JvmStatic
        fun toFloatOrZero(value: BigDecimal?): Float {
            // Null becomes 0f; any other value goes through BigDecimal.toFloat, which rounds to
            // the nearest float.
            return value?.toFloat() ?: 0f
        }

        @JvmStatic
        fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

        /**
         * Routes each Either through the cache-writing mapper. flatMap gets delayErrors false, so
         * the first error ends the stream, and Flowable.bufferSize() serves as both the
         * concurrency limit and the prefetch of each inner source.
         */
        fun Flowable<Either<Any, Any>>.mapWithCache(cache: DataCache<Any>): Flowable<Either<Any, Any>> {
            val mapper = WriteThroughMapper(cache)::invoke
            val bufferSize = Flowable.bufferSize()
            return flatMap(mapper, false, bufferSize, bufferSize)
        }

        /**
         * Uses the system display metrics rather than a given context, and toInt truncates: at
         * density 1.5, 3 dp is 4.5 px and the result is 4.
         */
        fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics,
        ).toInt()

        fun LocalDate.formatLocalDate(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
        /**
         * With a zone, the value is formatted as a ZonedDateTime, so the pattern may use zone
         * letters; without a zone, such letters make formatting throw.
         */
        fun LocalDateTime.formatLocalDateTime(pattern: String, id: ZoneId?): String =
            if (id != null) {
                atZone(id).format(DateTimeFormatter.ofPattern(pattern))
            } else {
                format(DateTimeFormatter.ofPattern(pattern))
            }

        fun ZonedDateTime.formatZonedDateTime(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
        /**
         * Reads the instant in the device's default zone before formatting, so the same Date can
         * print differently on devices set to other zones.
         */
        @JvmStatic
        fun formatJavaDate(date: Date, format: String): String = date.toInstant()
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
            .format(DateTimeFormatter.ofPattern(format))


        /**
         * Decides whether a member counts as an override of a built-in member listed in
         * BuiltinOverrides. A name outside memberNames is rejected at once. A full name in
         * memberFqNames with no value parameters is accepted. A member that is not built in is
         * rejected. Otherwise the check repeats on each member it overrides and passes if any of
         * them passes.
         */
        fun isBuiltinMemberOverride(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
            if (callableMemberDescriptor.name !in BuiltinOverrides.memberNames) {
                return false
            }
            val fqNames = BuiltinOverrides.memberFqNames
            return if (DescriptorNames.fqNameOf(callableMemberDescriptor) in fqNames &&
                callableMemberDescriptor.valueParameters.isEmpty()
            ) {
                true
            } else if (!BuiltIns.isBuiltIn(callableMemberDescriptor)) {
                false
            } else {
                val overriddenDescriptors = callableMemberDescriptor.overriddenDescriptors
                if (overriddenDescriptors.isEmpty()) {
                    false
                } else {
                    // The recursion climbs the override chain and stops at members with no
                    // overridden descriptors.
                    overriddenDescriptors.any { isBuiltinMemberOverride(it) }
                }
            }
        }

        // Trims like java.lang.String.trim(), which drops every char up to ' '.
        @JvmStatic
        fun isNullOrBlank(value: String?): Boolean =
            value == null || value.trim { it <= ' ' }.isEmpty()

        @JvmStatic
        fun isNotBlank(value: String?): Boolean = !isNullOrBlank(value)

        /**
         * Chooses how to obtain a composition task for each kind of source. When cacheKey equals
         * the internal default key string, Resource, Url and Asset sources build their own key
         * instead, such as "url_" plus the URL; any other key is passed on as given.
         */
        fun createLottieTask(
            context: Context,
            source: LottieSource,
            cacheKey: String?,
            shouldCache: Boolean
        ): LottieTask<LottieComposition>? {
            return when (source) {
                is LottieSource.Resource -> {
                    if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                        val resId = source.resId
                        // The default key is replaced with the key that resourceKey builds from
                        // the resource id and the context.
                        LottieCompositionCache.fromResource(
                            context,
                            resId,
                            LottieCompositionCache.resourceKey(resId, context)
                        )
                    } else {
                        LottieCompositionCache.fromResource(context, source.resId, cacheKey)
                    }
                }

                is LottieSource.Url -> {
                    if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                        // The same "url_"-prefixed key goes both to the cache lookup and to the
                        // fetcher.
                        LottieCompositionCache.cached(
                            "url_" + source.url,
                            UrlFetcher(0, context, source.url, "url_" + source.url)
                        )
                    } else {
                        LottieCompositionCache.cached(cacheKey, UrlFetcher(0, context, source.url, cacheKey))
                    }
                }

                is LottieSource.StringSource -> {
                    if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                        throw NullPointerException()
                    } else {
                        LottieCompositionCache.cached(cacheKey, RawFetcher(null, cacheKey, 0))
                    }
                }

                is LottieSource.Asset -> {
                    val cache = LottieCompositionCache.cache
                    val appContext = context.applicationContext
                    if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                        // The deferred lambda captures only applicationContext, not the context
                        // that was passed in.
                        LottieCompositionCache.cached("asset_null") {
                            LottieCompositionCache.assetTask(appContext, null, "asset_null")
                        }
                    } else {
                        LottieCompositionCache.cached(cacheKey) {
                            LottieCompositionCache.assetTask(appContext, null, cacheKey)
                        }
                    }
                }

                is LottieSource.Uri -> {
                    val stream = context.contentResolver.openInputStream(source.uri)
                    if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                        throw NullPointerException()
                    } else {
                        LottieCompositionCache.cached(cacheKey, StreamFetcher(stream, cacheKey, 0))
                    }
                }

                is LottieSource.Zip -> {
                    if (shouldCache) {
                        null
                    } else {
                        FileInputStream(null as String?)
                        throw NullPointerException()
                    }
                }
            }
        }

        private fun loadImageAssets(
            context: Context,
            composition: LottieComposition,
            imageAssetsFolder: String?
        ) {
            // Each image is loaded in place on the composition's own objects, so nothing is
            // returned; fetchLottieComposition calls this on the IO dispatcher.
            for (image in composition.images.values) {
                image.load(context, imageAssetsFolder)
            }
        }

        private fun loadFontAssets(
            context: Context,
            composition: LottieComposition,
            fontAssetsFolder: String?,
            fontFileExtension: String?
        ) {
            // Fonts are loaded in place the same way, using both the folder and the file extension
            // given by the caller.
            for (font in composition.fonts.values) {
                font.load(context, fontAssetsFolder, fontFileExtension)
            }
        }

        /**
         * Subtracts n and returns the new value, unlike addCapped, which returns the old one.
         * MIN_VALUE and MAX_VALUE are left untouched and returned. Example: with the counter at 5
         * and n 7, the result is -2, which is reported to ErrorHandler as an IllegalStateException
         * and stored as 0, and 0 is returned.
         */
        fun subtractCapped(requested: AtomicLong, n: Long): Long {
            var current: Long
            var update: Long
            do {
                current = requested.get()
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                update = current - n
                if (update < 0) {
                    ErrorHandler.onError(IllegalStateException("More produced than requested: $update"))
                    update = 0L
                }
            } while (!requested.compareAndSet(current, update))
            return update
        }

        private suspend fun loadFonts(
            holder: LottieFontsHolder,
            context: Context,
            spec: LottieSource.Resource,
            imageAssetsFolder: String?,
            fontAssetsFolder: String,
            fontFileExtension: String,
            cacheKey: String,
            state: MutableState<LottieFontState>
        ) {
            val composition = fetchLottieComposition(
                context,
                spec,
                imageAssetsFolder,
                fontAssetsFolder,
                fontFileExtension,
                cacheKey
            )
            // Assigning the state makes the composable read the new LottieFontState on its next
            // recomposition.
            state.value = LottieFontState(composition)
        }

        /**
         * Returns the current font state for a resource spec: an empty LottieFontState at first,
         * then one holding the composition once loading finishes.
         */
        @Composable
        fun rememberLottieFonts(spec: LottieSource.Resource): LottieFontState {
            val holder = LottieFontsHolder(null)
            val context = LocalContext.current
            // Keyed on spec, so the state survives recomposition and goes back to the default only
            // when spec changes.
            val state: MutableState<LottieFontState> = remember(spec) {
                MiscUtils.createDefaultState(LottieFontState())
            }
            // Runs createLottieTask once per spec with the default key and the caching flag on;
            // only remember keeps the returned task.
            remember(spec, "__LottieInternalDefaultCacheKey__") {
                createLottieTask(context, spec, "__LottieInternalDefaultCacheKey__", true)
            }
            // Starts loading when spec first appears or changes and cancels the previous load;
            // fonts come from the "fonts/" folder as ".ttf" files, and images get no folder.
            LaunchedEffect(spec, "__LottieInternalDefaultCacheKey__") {
                loadFonts(
                    holder,
                    context,
                    spec,
                    null,
                    "fonts/",
                    ".ttf",
                    "__LottieInternalDefaultCacheKey__",
                    state,
                )
            }
            // Reading state.value here subscribes this composable, so the assignment in loadFonts
            // triggers recomposition.
            return state.value
        }

        /**
         * Performs the same clamping subtraction as subtractCapped but returns nothing; here only
         * Long.MAX_VALUE is left unchanged.
         */
        @JvmStatic
        fun subtractRequested(requested: AtomicLong, n: Long) {
            var current: Long
            var update: Long
            do {
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
                update = current - n
                if (update < 0) {
                    ErrorHandler.onError(IllegalStateException("More produced than requested: $update"))
                    update = 0
                }
            } while (!requested.compareAndSet(current, update))
        }
    }

    /**
     * Always throws AssertionError, naming every type in the set in iteration order, so it never
     * returns a KotlinType.
     */
    fun intersectionType(types: LinkedHashSet<KotlinType>): KotlinType {
        throw AssertionError(
            "There should be no intersection type in existing descriptors, but found: " +
                types.joinToString()
        )
    }

    // Re-reads the descriptor directory at most every 30 calls or 30 seconds.
    override fun hasCacheSpace(): Boolean {
        // Holding CacheState.lock makes the counter, timestamp and flag update as one step for
        // concurrent callers.
        return synchronized(CacheState.lock) {
            // Post-increment: calls holds the count from before this call, so the directory is
            // listed again on the 31st call after a reset, or once 30000 ms of uptime have passed
            // since the last listing.
            val calls = CacheState.count++
            if (!(calls < 30 && SystemClock.uptimeMillis() <= CacheState.time + 30000)) {
                CacheState.count = 0
                // uptimeMillis stops during deep sleep, so time the device spends asleep does not
                // count toward the 30-second window.
                CacheState.time = SystemClock.uptimeMillis()
                // list returns null when the directory cannot be read; that counts as zero
                // entries, so the flag becomes true.
                val entries = CacheState.dir.list()
                // Space is reported while the directory holds fewer than 800 entries; between
                // listings, the stored flag is returned.
                CacheState.flag = (entries ?: arrayOf()).size < 800
            }
            CacheState.flag
        }
    }

    override fun onClassDescriptor(classDescriptor: ClassDescriptor?) {}

    /**
     * A side that is not CacheSize.Limited counts as Int.MAX_VALUE, and both sides must be
     * strictly greater than 100. Examples: 200 by 50 gives false, 200 by an unlimited height gives
     * true, and 100 by 500 gives false.
     */
    override fun isLargeRequest(request: CacheRequest): Boolean {
        val width = request.width
        val widthValue = (width as? CacheSize.Limited)?.value ?: Int.MAX_VALUE
        if (widthValue > 100) {
            val height = request.height
            val heightValue = (height as? CacheSize.Limited)?.value ?: Int.MAX_VALUE
            if (heightValue > 100) {
                return true
            }
        }
        return false
    }

    /**
     * Looks up Dependency in the container each time the factory runs and wraps it in a new
     * DependentService.
     */
    override fun create(container: ComponentContainer): Any =
        DependentService(container.get(Dependency::class.java))

    override fun requireClassDescriptor(classDescriptor: ClassDescriptor) {}

    /**
     * Deletes stale news rows in one statement and returns null in every case.
     */
    override fun execute(helper: DBHelper): Any? {
        try {
            val builder: DeleteBuilder<NewsEntity, String> =
                (helper.getDao(NewsEntity::class.java) as NewsDao).deleteBuilder()
            // time is the current moment; once the calendar is moved back 30 days, time1 becomes
            // the cutoff for rows without an expiration.
            val instance = Calendar.getInstance()
            val time = instance.time
            instance.add(Calendar.DAY_OF_MONTH, -30)
            val time1 = instance.time
            // A row is deleted when it was created before the cutoff and has no expirationDate, or
            // when it has an expirationDate earlier than now. Example: a row created 40 days ago
            // with no expiration goes, one created 10 days ago with no expiration stays, and one
            // that expired yesterday goes whatever its creation date.
            val where = builder.where()
            where.or(
                where.and(
                    where.lt("creationDate", time1),
                    where.isNull("expirationDate")
                ),
                where.and(
                    where.isNotNull("expirationDate"),
                    where.lt("expirationDate", time)
                )
            )
            // A SQLException from building or running the delete is caught and ignored, and the
            // method still returns null.
            builder.delete()
        } catch (e: SQLException) {
        }
        return null
    }
}
