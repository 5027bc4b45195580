// Stand-in for CameraX Recorder's audio encoder callback under its shortened name (CameraX's EncoderCallback): the audio encoding future ends when the encoder stops; errors go to the audio error handler.
package f0

import androidx.camera.video.internal.encoder.EncodeException
import androidx.camera.video.internal.encoder.EncodedData
import androidx.camera.video.internal.encoder.EncoderCallback
import androidx.camera.video.internal.encoder.OutputConfig
import androidx.concurrent.futures.CallbackToFutureAdapter

class g0_2(
    @JvmField val recorder: Any?,
    @JvmField val completer: CallbackToFutureAdapter.Completer<Any?>,
    @JvmField val onError: c0_2,
    @JvmField val recording: Any?
) : EncoderCallback {
    override fun onEncodeStart() {}

    override fun onEncodeStop() {
        completer.set(null)
    }

    override fun onEncodeError(e: EncodeException) = onError.accept(e)

    // Nothing muxes the audio here: each buffer is handed back to the encoder.
    override fun onEncodedData(encodedData: EncodedData) = encodedData.close()

    override fun onOutputConfigUpdate(outputConfig: OutputConfig) {}
}
