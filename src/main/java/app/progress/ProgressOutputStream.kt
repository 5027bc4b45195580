/*
 * Wraps an output stream, counts each byte written through it, and reports progress for the
 * current request and for the whole batch. onRequestChanged picks which tracker from progressMap
 * gets the bytes. Each write goes to the wrapped stream first, then to addProgress. addProgress
 * advances the tracker and the batch total and reports once a threshold or maxBytes is reached.
 * close sends a final report for every tracker and for the batch.
 */
package app.progress

import app.crash.ShieldedObjects
import app.validation.SdkChecks
import com.facebook.GraphRequest
import java.io.FilterOutputStream
import java.io.IOException

/**
 * An output stream filter that notifies the batch's progress callbacks as bytes are
 * written; this variation deals with multiple requests.
 *
 * @param out The underlying output stream.
 * @param batch The batch whose progress callbacks are notified.
 * @param progressMap A map of request to its progress tracker.
 * @param maxBytes The total number of bytes expected to be written.
 */
internal class ProgressOutputStream(
    out: FilterOutputStream,
    private val batch: AuthorizePaymentState,
    private val progressMap: Map<GraphRequest, EncryptedDataHolder>,
    private val maxBytes: Long
) : FilterOutputStream(out),
    RequestChangeListener {
    /**
     * Tracker for the request being written now. While it is null, only the batch total grows.
     */
    private var currentProgress: EncryptedDataHolder? = null
    private var lastReportedProgress: Long = 0
    private var progress: Long = 0
    /**
     * Smallest number of new bytes between two batch reports. It is read once, after
     * SdkChecks.ensureInitialized.
     */
    private val threshold: Long

    init {
        val behaviors = AppContext.loggingBehaviors
        SdkChecks.ensureInitialized()
        threshold = AppContext.requestCounter.get().toLong()
    }

    /**
     * A request that is not in progressMap also clears the tracker.
     */
    override fun onRequestChanged(request: GraphRequest?) {
        currentProgress = if (request == null) null else progressMap[request]
    }

    /**
     * Example with threshold 100 and the last report at 0: writes of 60 and then 50 bring progress
     * to 110, which passes 0 + 100, so a report fires. Reaching maxBytes always reports, so the
     * final bytes are announced even when they are below the threshold.
     */
    fun addProgress(size: Long) {
        currentProgress?.let {
            it.bytesWritten = it.bytesWritten + size
            if (it.bytesWritten >= it.lastReportedBytes + it.callbackThreshold ||
                it.bytesWritten >= it.maxBytes) {
                it.notifyListeners()
            }
        }

        progress += size
        if (progress >= lastReportedProgress + threshold || progress >= maxBytes) {
            notifyListeners()
        }
    }

    fun notifyListeners() {
        // Nothing is sent if no bytes arrived since the last report, so the call from close after
        // a final report does nothing.
        if (progress > lastReportedProgress) {
            for (state in batch.listeners) {
                // Only LoadingState listeners get progress. They run on the batch handler when one
                // is set, and otherwise on the writing thread.
                if (state is AuthorizePaymentState.LoadingState) {
                    val listener = state
                    batch.handler?.let { handler ->
                        handler.post(object : Runnable {
                            override fun run() {
                                // Skip callbacks that were disabled after an earlier crash
                                if (ShieldedObjects.isDisabled(this)) {
                                    return
                                }
                                try {
                                    listener.onProgress()
                                } catch (e: Throwable) {
                                    ShieldedObjects.handleThrowable(this, e)
                                }
                            }
                        })
                    } ?: run {
                        listener.onProgress()
                    }
                }
            }
            lastReportedProgress = progress
        }
    }

    @Throws(IOException::class)
    override fun close() {
        // The stream is closed before the final reports go out.
        super.close()
        for (requestProgress in progressMap.values) {
            requestProgress.notifyListeners()
        }
        notifyListeners()
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray) {
        // Writing straight to out, rather than through the FilterOutputStream defaults that split
        // arrays into single-byte writes, sends the array at once and counts it with one
        // addProgress call.
        out.write(buffer)
        addProgress(buffer.size.toLong())
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        out.write(buffer, offset, length)
        addProgress(length.toLong())
    }

    @Throws(IOException::class)
    override fun write(oneByte: Int) {
        out.write(oneByte)
        addProgress(1)
    }
}
