package android.melon.com.database.core

/** Null checks of the merged callbacks. */
object Checks {
    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun inspect(value: Any?) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value)
    }
}
