/*
 * Logging fans out in two steps: Logger's static helpers forward to the single Forest instance,
 * and Forest relays each call to every Tree in the trees array, in array order. trees starts
 * empty, so calls do nothing until an array is assigned. The field is volatile, so other threads
 * see a newly assigned array, and each loop works on the array it read when it started.
 */
package logging

import android.content.res.Resources
import java.util.ArrayList
import javax.security.auth.DestroyFailedException

@Suppress("UNUSED")
object Logger {

    /** A concrete instance which redirects all logs to the [trees]. */
    @JvmField
    val forest = Forest()

    init {
        // Allocated but never stored.
        ArrayList<Tree>()
    }

    /** Trees which receive every log call of the [forest]. */
    @Volatile
    @JvmField
    var trees: Array<Tree> = emptyArray()

    /** Logs a throwable through the [forest]. */
    @JvmStatic
    fun logError(t: Throwable?) {
        forest.logThrowable(t)
    }

    /** Messages go through the [forest] as well. */
    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = forest.debug(message, *args)

    /**
     * info, warn and verbose likewise spread their varargs into the Forest call, so each tree gets
     * the arguments as separate values rather than as one array.
     */
    @JvmStatic
    fun info(message: String?, vararg args: Any?) = forest.info(message, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = forest.warn(message, *args)

    @JvmStatic
    fun verbose(message: String?, vararg args: Any?) = forest.verbose(message, *args)

    /**
     * Every sink must implement all nine calls. wtf, logWithThrowable, logNotFound and
     * logDestroyFailed have no Logger helper and are reached only through forest.
     */
    abstract class Tree {

        init {
            // Allocated but never stored.
            ThreadLocal<Any?>()
        }

        abstract fun logNotFound(e: Resources.NotFoundException?)
        abstract fun debug(message: String?, vararg args: Any?)
        abstract fun info(message: String?, vararg args: Any?)
        abstract fun logThrowable(t: Throwable?)
        abstract fun logWithThrowable(t: Throwable?, message: String?, vararg args: Any?)
        abstract fun warn(message: String?, vararg args: Any?)
        abstract fun verbose(message: String?, vararg args: Any?)
        abstract fun wtf(message: String?, vararg args: Any?)
        abstract fun logDestroyFailed(e: DestroyFailedException?)
    }

    /**
     * A tree which passes every logging call on to all [trees].
     */
    class Forest : Tree() {
        override fun logNotFound(e: Resources.NotFoundException?) {
            // If a tree throws, the loop stops and later trees in the array miss that call; the
            // same holds for every method below.
            for (tree in trees) {
                tree.logNotFound(e)
            }
        }

        override fun debug(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.debug(message, *args)
            }
        }

        override fun info(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.info(message, *args)
            }
        }

        override fun logThrowable(t: Throwable?) {
            for (tree in trees) {
                tree.logThrowable(t)
            }
        }

        override fun logWithThrowable(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.logWithThrowable(t, message, *args)
            }
        }

        override fun warn(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.warn(message, *args)
            }
        }

        override fun verbose(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.verbose(message, *args)
            }


        }

        /**
         * wtf goes to the trees like the other calls, and Forest adds no level handling or
         * filtering of its own.
         */
        override fun wtf(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.wtf(message, *args)
            }
        }

        override fun logDestroyFailed(e: DestroyFailedException?) {
            for (tree in trees) {
                tree.logDestroyFailed(e)
            }
        }


    }
}
