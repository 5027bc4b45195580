package app.lazy

import app.provider.ProvidedValue

/** A provider whose value arrives later; the callback waiting for it is told once it is provided. */
class LazyProvider {
    @JvmField
    var value: Any? = UNSET

    @JvmField
    var pendingCallback: Callback? = null

    /** Told of the value once it is provided. */
    fun interface Callback {
        fun onProvided(value: ProvidedValue)
    }

    companion object {
        /** The value before one is provided. */
        @JvmField
        val UNSET: Any = Any()
    }
}
