// Stand-in for CameraX Recorder's audio source callback under its shortened name (CameraX's AudioSource.AudioSourceCallback): a source error goes to the audio error handler.
package f0

import androidx.camera.video.internal.audio.AudioSource

class f0_2(@JvmField val recorder: Any?, @JvmField val onError: c0_2) : AudioSource.AudioSourceCallback {
    override fun onSilenceStateChanged(silenced: Boolean) {}

    override fun onError(error: Throwable) = onError.accept(error)

    override fun onAmplitudeValue(maxAmplitude: Double) {}
}
