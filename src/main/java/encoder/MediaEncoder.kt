package encoder

import audio.BufferProvider
import androidx.camera.video.internal.encoder.InputBuffer
import androidx.camera.video.internal.encoder.Encoder
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/** An encoder fed through input buffers; tasks run on its executor. */
abstract class MediaEncoder(@JvmField val executor: Executor) {
    /** A free input buffer once the codec has one. */
    abstract fun acquireInputBuffer(): ListenableFuture<InputBuffer>

    /**
     * The encoder's byte-buffer input: hands out buffers while its state is ACTIVE and keeps the
     * acquisitions that have not finished yet.
     */
    abstract class BufferInput(@JvmField val `this$0`: MediaEncoder) : Encoder.ByteBufferInput {
        @JvmField
        @Volatile
        var state: BufferProvider.State = BufferProvider.State.INACTIVE

        @JvmField
        val acquisitions: MutableList<ListenableFuture<InputBuffer>> = ArrayList()
    }
}
