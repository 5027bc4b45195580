package app.livedata

import androidx.lifecycle.n0_2
import com.bumptech.glide.manager.h_2
import com.bumptech.glide.manager.i_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg
import java.io.File
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import o8.g_2
import o8.j_2
import q8.u_2
import app.types.c1_2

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
        unit.m(Unit)
    }

    /**
     * Check whether the two given values are equal.
     */
    fun typeEquals(a: c1_2, b: c1_2): Boolean {
        return a == b
    }
}

class CheckerCallerImpl() : j_2<Any?>, h_2, zzeg {
    /**
     * The Int argument is ignored; both constructors build the same object.
     */
    constructor(value: Int) : this()

    override fun a(listener: i_2) {}

    override fun b(data: Any?, file: File, options: g_2): Boolean {
        // data must be a u_2 holding a b9.c_2, otherwise a ClassCastException escapes. Only
        // IOException is caught below.
        val drawable = (data as u_2<*>).get() as b9.c_2
        var written = false
        try {
            j9.a_2.d(drawable.a.a.a.getData().asReadOnlyBuffer(), file)
            written = true
        } catch (e: IOException) {}
        return written
    }

    override fun c(options: g_2): o8.c_2 {
        return o8.c_2.SOURCE
    }

    override fun d(listener: i_2) {
        listener.onStart()
    }
}
