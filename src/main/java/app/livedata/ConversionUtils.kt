package app.livedata

import androidx.lifecycle.MutableLiveData as n0_2
import com.bumptech.glide.manager.Lifecycle as h_2
import com.bumptech.glide.manager.LifecycleListener as i_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg
import java.io.File
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import com.bumptech.glide.load.Options as g_2
import com.bumptech.glide.load.ResourceEncoder as j_2
import com.bumptech.glide.load.engine.Resource as u_2

/**
 * Rounding and date conversion helpers.
 */

/**
 * Round a floating point value to an int
 * @param f1 - the number to be rounded
 */
@Throws(IllegalArgumentException::class)
fun roundFloatToInt(f1: Float): Int {
    // Math.round would return 0 for NaN, so NaN is rejected here rather than passing silently as
    // zero.
    if (f1.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Rounds half up: 2.5f gives 3 and -2.5f gives -2. Infinities clamp to the Int bounds.
    return Math.round(f1)
}

/**
 * Round a double value to a long
 * @param d - the number to be rounded
 */
@Throws(IllegalArgumentException::class)
fun roundDoubleToLong(d: Double): Long {
    if (d.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(d)
}

/**
 * Create a LocalDate from an epochMilli
 */
fun toLocalDate(epochMillis: Long?): LocalDate? {
    return epochMillis?.let {
        // Read in UTC, so the result does not depend on the device time zone. A null input gives
        // null.
        Instant.ofEpochMilli(epochMillis)
            .atZone(ZoneId.of("UTC"))?.toLocalDate()
    }
}

fun LocalDate?.toEpochMillis(): Long? {
    return this?.run {
        // Start of day in UTC, matching toLocalDate, so a date round-trips unchanged. A null date
        // gives null.
        atStartOfDay()?.toInstant(ZoneOffset.UTC)?.toEpochMilli()
    }
}

/**
 * Used to convert double to Integer.
 * Values outside the Int range are clamped.
 *
 * @param d - the number to be rounded
 */
@Throws(IllegalArgumentException::class)
fun roundDoubleToInt(d: Double): Int {
    return if (d.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    } else if (d > Int.MAX_VALUE.toDouble()) {
        Int.MAX_VALUE
    } else if (d < Int.MIN_VALUE.toDouble()) {
        Int.MIN_VALUE
    } else Math.round(d).toInt()
}

/**
 * Small LiveData and equality helpers.
 */
object LiveDataUtils {
    /** Hands [Unit] to [unit]. */
    fun setUnitValue(unit: n0_2<Unit>) {
        unit.value = Unit
    }

    /**
     * Check whether the two given values are equal.
     */
    fun typeEquals(a: Any?, b: Any?): Boolean {
        return a == b
    }
}

class CheckerCallerImpl() : j_2<Any?>, h_2, zzeg {
    /**
     * The Int argument is ignored; both constructors build the same object.
     */
    constructor(value: Int) : this()

    override fun removeListener(listener: i_2) {}

    override fun encode(data: u_2<Any?>, file: File, options: g_2): Boolean {
        // data must hold a GifDrawable, otherwise a ClassCastException escapes. Only
        // IOException is caught below.
        val drawable = data.get() as com.bumptech.glide.load.resource.gif.GifDrawable
        var written = false
        try {
            com.bumptech.glide.util.ByteBufferUtil.toFile(drawable.buffer, file)
            written = true
        } catch (e: IOException) {}
        return written
    }

    override fun getEncodeStrategy(options: g_2): com.bumptech.glide.load.EncodeStrategy {
        return com.bumptech.glide.load.EncodeStrategy.SOURCE
    }

    override fun addListener(listener: i_2) {
        listener.onStart()
    }
}
