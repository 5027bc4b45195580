package image.cache

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.util.MiscUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import image.cache.a_2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicLong
import lormelor.LormeLorServices
import lormelor.communicator.SessionContext
import com.bumptech.glide.load.resource.gif.GifDrawable

// Each constructor keeps a different set of collaborators in the same three fields.
class CacheKeyGenerator : c9.d {

    val first: Any?
    var second: Any?
    val third: Any?

    constructor(classifierDescriptor: hl0.i_2, list: List<*>, cacheKeyGenerator: CacheKeyGenerator?) {
        first = classifierDescriptor
        second = list
        third = cacheKeyGenerator
    }

    constructor(lormeLorServices: LormeLorServices?, sessionContext: SessionContext?) {
        // Only this constructor puts an AtomicLong in third, which generateId needs.
        third = AtomicLong()
        first = lormeLorServices
        second = sessionContext
    }

    constructor(imageValidator: BitmapPool?, authorizePaymentData: a_2?, miscUtils: MiscUtils?) {
        first = imageValidator
        second = authorizePaymentData
        third = miscUtils
    }

    /**
     * Gives 17 digits of UTC time to the millisecond followed by the counter, so two calls in one
     * millisecond still differ. Throws ClassCastException unless the session constructor was used.
     */
    fun generateId(): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        return SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(
            calendar.time
        ) + (third as AtomicLong).incrementAndGet().toString()
    }

    /**
     * Needs first to be a BitmapPool and second and third to be c9.d, otherwise it throws
     * ClassCastException.
     */
    override fun h(compositeImageReference: Resource<*>?, options: Options?): Resource<*>? {
        // A null reference throws here.
        val drawable: Drawable? = compositeImageReference!!.get() as Drawable?
        if (drawable is BitmapDrawable) {
            // Bitmap drawables are wrapped with first and passed to second, while GifDrawable drawables
            // pass unchanged to third.
            return (second as c9.d).h(
                BitmapResource.obtain(
                    drawable.bitmap,
                    first as BitmapPool
                ), options
            )
        } else if (drawable is GifDrawable) {
            return (third as c9.d).h(compositeImageReference, options)
        }
        // Any other drawable type yields null.
        return null
    }
}
