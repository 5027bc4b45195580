/*
 * Maps java.util.logging levels to android.util.Log priorities and gives one class several roles
 * through an untyped data field. Depending on the constructor, data is an array of analytics
 * buckets, a PinRepository, a PinStore, an array of child loaders, a uc.i_2 or a log tag string,
 * and each method casts it to the type it needs. With a child array, the position queries take the
 * minimum over children that report a position, and the load call keeps driving the children at
 * the earliest position until none makes progress. The logging overrides print through Log.println
 * with data as the tag.
 */
package app.database.cache

import android.util.Log
import app.hash.PinRepository
import app.compat2.PinStore
import n2.AnalyticsEventArgs
import java.util.logging.Level
import kotlin.math.min

/**
 * Thresholds follow the standard level values: below 500 is VERBOSE, 500 to 799 DEBUG, 800 to 899
 * INFO, 900 to 999 WARN, and 1000 and up ERROR; for example, CONFIG at 700 gives DEBUG.
 */
fun toAndroidLogPriority(level: Level): Int {
    val value = level.intValue()
    return if (value < 800) {
        if (value < 500) {
            Log.VERBOSE
        } else {
            Log.DEBUG
        }
    } else if (value < 900) {
        Log.INFO
    } else if (value < 1000) {
        Log.WARN
    } else {
        Log.ERROR
    }
}

class MediaLoggerAdapter : com.google.android.exoplayer2.source.q_2, tc.b_2, oo0.f_2 {
    val data: Any?

    constructor(data: Any?) {
        this.data = data
    }

    constructor(pinRepository: PinRepository) {
        this.data = pinRepository
    }

    constructor() {
        this.data = PinStore()
    }

    constructor(numBuckets: Int, bucketValuesSize: Int) {
        // Builds numBuckets entries, each an AnalyticsEventArgs(bucketValuesSize, 0); an
        // out-of-range index in the accessors throws.
        data = Array<AnalyticsEventArgs>(numBuckets) { AnalyticsEventArgs(bucketValuesSize, 0) }
    }

    @Suppress("UNCHECKED_CAST")
    fun getBucket(bucketIndex: Int): AnalyticsEventArgs {
        return (data as Array<AnalyticsEventArgs>)[bucketIndex]
    }

    @Suppress("UNCHECKED_CAST")
    fun setBucketValue(bucketIndex: Int, value: Float, valueIndex: Int) {
        ((data as Array<AnalyticsEventArgs>)[bucketIndex].b as Array<Float>)[valueIndex] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun getBucketValue(bucketIndex: Int, valueIndex: Int): Float {
        return ((data as Array<AnalyticsEventArgs>)[bucketIndex].b as Array<Float>)[valueIndex]
    }

    val pinRepository: PinRepository
        get() = data as PinRepository

    fun getPinStore(): PinStore {
        return data as PinStore
    }

    override fun a(positionUs: Long, chunkDurationUs: Long): Long {
        return chunkDurationUs
    }

    override fun b(positionUs: Long): Long {
        return 0L
    }

    /**
     * Children reporting Long.MIN_VALUE are ignored; if all do, or there are none, the result is
     * Long.MIN_VALUE. For example, children at 5000, MIN_VALUE and 3000 give 3000.
     */
    @Suppress("UNCHECKED_CAST")
    override fun c(): Long {
        var nextLoadPositionUs: Long = Long.MAX_VALUE
        for (stream in (data as Array<com.google.android.exoplayer2.source.q_2>)) {
            val currentNextLoadPositionUs: Long = stream.c()
            if (currentNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = min(nextLoadPositionUs, currentNextLoadPositionUs)
            }
        }
        return if (nextLoadPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else nextLoadPositionUs
    }

    /**
     * Each round loads the children at the overall earliest position or at any position up to
     * positionUs, and repeats while some child reports progress. For example, children at 1000 and
     * 4000 with positionUs 2000 load only the first. It returns true if any round made progress.
     */
    @Suppress("UNCHECKED_CAST")
    override fun d(positionUs: Long): Boolean {
        var madeProgress: Boolean = false
        var madeProgressThisIteration: Boolean
        do {
            val lastNextLoadPositionUs: Long = c()
            if (lastNextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            madeProgressThisIteration = false
            for (compositeStream: com.google.android.exoplayer2.source.q_2 in (data as Array<com.google.android.exoplayer2.source.q_2>)) {
                val compositeStreamNextLoadPositionUs: Long = compositeStream.c()
                val isNextLoadPositionEligibleForLoad: Boolean = compositeStreamNextLoadPositionUs == lastNextLoadPositionUs ||
                        compositeStreamNextLoadPositionUs != Long.MIN_VALUE && compositeStreamNextLoadPositionUs <= positionUs
                if (isNextLoadPositionEligibleForLoad) {
                    madeProgressThisIteration = madeProgressThisIteration or compositeStream.d(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisIteration
        } while (madeProgressThisIteration)
        return madeProgress
    }

    /**
     * Same minimum rule as c(), applied to buffered positions.
     */
    @Suppress("UNCHECKED_CAST")
    override fun f(): Long {
        var bufferedPositionUs: Long = Long.MAX_VALUE
        for (stream: com.google.android.exoplayer2.source.q_2 in (data as Array<com.google.android.exoplayer2.source.q_2>)) {
            val streamBufferedPositionUs: Long = stream.f()
            if (streamBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = min(bufferedPositionUs, streamBufferedPositionUs)
            }
        }
        return if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
    }

    @Suppress("UNCHECKED_CAST")
    override fun g(positionUs: Long) {
        for (stream in data as Array<com.google.android.exoplayer2.source.q_2>) {
            stream.g(positionUs)
        }
    }

    override fun h(positionUs: Long, actualPositionUs: Long): Long {
        return 0L
    }

    /**
     * The returned constant equals Long.MIN_VALUE + 1.
     */
    override fun i(positionUs: Long, seekParameters: Long): Long {
        return -9223372036854775807L
    }

    /**
     * True as soon as one child is loading; an empty array gives false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun isLoading(): Boolean {
        for (loader in data as Array<com.google.android.exoplayer2.source.q_2>) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    /**
     * Returns data itself, so this needs an instance built with a uc.i_2.
     */
    override fun j(positionUs: Long): uc.i_2 {
        return data as uc.i_2
    }

    override fun l(positionUs: Long, actualPositionUs: Long): Long {
        return 0L
    }

    override fun o(playbackPositionUs: Long): Long {
        return 1L
    }

    /**
     * OFF drops the message; otherwise the stack trace is appended on a new line, with data as the
     * tag.
     */
    override fun p(level: Level, msg: String, thrown: Throwable) {
        if (level == Level.OFF) {
            return
        }
        Log.println(toAndroidLogPriority(level), data as String, """$msg
${Log.getStackTraceString(thrown)}""")
    }

    /**
     * Same as p without a throwable.
     */
    override fun q(level: Level, msg: String) {
        if (level == Level.OFF) {
            return
        }
        Log.println(toAndroidLogPriority(level), data as String, msg)
    }

    override fun u(): Boolean {
        return true
    }

    override fun v(): Long {
        return 0L
    }

    override fun x(playbackPositionUs: Long, seekParameters: Long): Long {
        return 1L
    }
}
