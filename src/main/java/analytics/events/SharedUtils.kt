package analytics.events

import util.fromHex

/** Helpers shared by the app's stream and event code. */
object SharedUtils {

    /** Overwrites a secret's bytes (a PIN) with zeros. */
    @JvmStatic
    fun clearBytes(bytes: ByteArray?) {
        bytes?.fill(0)
    }

    /** The value when it is positive, as an operator's argument must be (RxJava's own check). */
    @JvmStatic
    fun verifyPositive(value: Int, paramName: String): Int {
        require(value > 0) { "$paramName > 0 required but it was $value" }
        return value
    }

    /** The list as read-only: the shared empty list, a one-element list, or the list itself. */
    @JvmStatic
    fun <T> simplifyList(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list
    }

    /** An immutable list holding only the item. */
    @JvmStatic
    fun <T> singletonList(item: T): List<T> = java.util.Collections.singletonList(item)

    /** The items as a set, in their order. */
    @JvmStatic
    fun <T> varargsToSet(vararg items: T): Set<T> = linkedSetOf(*items)

    /** The items as a read-only list, in order. */
    @JvmStatic
    fun <T> varargsToList(vararg items: T): List<T> = items.asList()

    /** A new ArrayList holding the items, in order. */
    @JvmStatic
    fun <T> varargsToArrayList(vararg items: T): ArrayList<T> = arrayListOf(*items)

    /** A new ArrayList holding the array's items, in order. */
    @JvmStatic
    fun <T> toMutableArrayList(items: Array<T>): ArrayList<T> = ArrayList(items.asList())

    /**
     * The AES key that the payment servers share with the app for the PIN typed on the POS pad and the
     * wallet's custom data. It is not in the code: the setting galnobex.posKey (hex) gives it; by
     * default 16 zero bytes, which the server stand-in uses too.
     */
    @JvmField
    val keyBytes: ByteArray = (System.getProperty("galnobex.posKey") ?: "00".repeat(16)).fromHex()

    /**
     * Hands [value] on to [downstream] unless another thread is emitting (RxJava's HalfSerializer);
     * a terminal event that came meanwhile is delivered after it. [wip] counts the emitters.
     */
    @JvmStatic
    fun <T> emitSuccess(downstream: wo0.b_2<in T>, value: T, wip: java.util.concurrent.atomic.AtomicInteger, errors: xj0.c_2) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            downstream.b(value)
            if (wip.decrementAndGet() != 0) {
                val ex = errors.terminate()
                if (ex != null) downstream.onError(ex) else downstream.onComplete()
            }
        }
    }

    /** Records [ex] and fails [downstream] with it unless an emission is running (that one delivers it). */
    @JvmStatic
    fun emitError(downstream: wo0.b_2<*>, ex: Throwable, wip: java.util.concurrent.atomic.AtomicInteger, errors: xj0.c_2) {
        if (errors.tryAddThrowable(ex)) {
            if (wip.getAndIncrement() == 0) downstream.onError(errors.terminate())
        } else {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(ex)
        }
    }

    /** Completes [downstream] (or fails it with a recorded error) unless an emission is running. */
    @JvmStatic
    fun emitComplete(downstream: wo0.b_2<*>, wip: java.util.concurrent.atomic.AtomicInteger, errors: xj0.c_2) {
        if (wip.getAndIncrement() == 0) {
            val ex = errors.terminate()
            if (ex != null) downstream.onError(ex) else downstream.onComplete()
        }
    }
}
