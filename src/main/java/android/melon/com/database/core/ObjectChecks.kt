package android.melon.com.database.core

/** Null checks of the merged callbacks. */
object ObjectChecks {
    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value)
    }
}
