/*
 * Produces, for each Recorder passed in, a u_2 built from the fragment's Context, that Recorder
 * and the stored OutputOptions; instances are used as a plain function of a Recorder.
 */
package app.camera.capture

import com.galnobex.core.camera.video.VideoCaptureFragment
import androidx.camera.video.Recorder as d0_2
import androidx.camera.video.OutputOptions as p_2
import f0.u_2

class RecordingSessionFactory(
    private val fragment: VideoCaptureFragment,
    private val outputOptions: p_2?
): (d0_2) ->u_2 {
    override operator fun invoke(
        recorder: d0_2,
    ): u_2 {
        // requireContext throws IllegalStateException if the fragment is not attached, so invoke
        // must run while it is.
        val context = fragment.requireContext()
        b3.a_2.v(outputOptions, "The OutputOptions cannot be null.")
        return u_2(
            context,
            recorder,
            outputOptions)
    }
}
