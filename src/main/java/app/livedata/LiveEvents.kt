package app.livedata

import androidx.lifecycle.MutableLiveData
import java.time.LocalDate

/** Emits [Unit], for event streams that carry no value. */
fun MutableLiveData<Unit>.call() {
    value = Unit
}

fun MutableLiveData<Unit>.setUnitValue() = call()

fun MutableLiveData<Unit>.trigger() = call()

fun MutableLiveData<Unit>.callAction() = call()

/** Static forms of the helpers in this package, for callers that name a holder class. */
open class ConversionUtils() {
    /** Room's converter instance; the Int argument is ignored. */
    constructor(value: Int) : this()

    companion object {
        @JvmStatic fun toEpochMillis(date: LocalDate?): Long? = date.toEpochMillis()
        @JvmStatic fun toLocalDate(epochMillis: Long?): LocalDate? = app.livedata.toLocalDate(epochMillis)
        @JvmStatic fun roundDoubleToInt(d: Double): Int = app.livedata.roundDoubleToInt(d)
        @JvmStatic fun call(event: MutableLiveData<Unit>) = event.call()
        @JvmStatic fun setUnitValue(event: MutableLiveData<Unit>) = event.call()
        @JvmStatic fun trigger(event: MutableLiveData<Unit>) = event.call()
    }
}

object LiveEvents {
    fun trigger(event: MutableLiveData<Unit>) = event.call()
    @JvmStatic fun emit(event: MutableLiveData<Unit>) = event.call()
    fun call(event: MutableLiveData<Unit>) = event.call()
    fun send(event: MutableLiveData<Unit>) = event.call()
}

object AndroidUtils {
    fun setUnitValue(event: MutableLiveData<Unit>) = event.call()
}

/** Rounding helper under its shortened name. */
object c_2 {
    fun j(f: Float): Int = roundFloatToInt(f)
}
