/*
 * Defers binding of camera use cases until a fragment's lifecycle is at least CREATED, then hands
 * the five stored callbacks to the fragment's bindUseCases in one call. bind suspends, so it must
 * be launched from a coroutine.
 */
package app.camera.capture

import androidx.camera.core.CameraControl
import androidx.camera.core.Preview as k_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import app.camera4.CameraCapability
import app.camera4.CameraFacing
import com.galnobex.core.camera.video.VideoCaptureFragment
import androidx.camera.video.Recorder as d0_2
import androidx.camera.video.Quality as v_2
import androidx.camera.core.CameraInfo as m_2
import androidx.camera.core.CameraSelector as o_2

/**
 * None of the callbacks is invoked here; they are only forwarded, in the same order as declared
 * after the fragment.
 */
class BindCaptureUseCaseCoroutine (
    private val fragment: VideoCaptureFragment,
    private val onResult: (CameraCapability) -> v_2,
    private val onEvent: (k_2.Builder, v_2, ProcessCameraProvider?, CameraCapability) -> Unit,
    private val cameraBinder: (ProcessCameraProvider?, Map<CameraFacing, CameraCapability>) -> o_2,
    private val onViewState: (d0_2.Builder, v_2, CameraCapability) -> Unit,
    private val controlAction: (CameraControl, m_2) -> Unit
)
{

    // Binds the use cases once the fragment's lifecycle has reached at least CREATED
    suspend fun bind() {
        fragment.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
            // If the lifecycle is destroyed before reaching CREATED, the waiting coroutine is
            // cancelled and this call never runs.
            fragment.bindUseCases(onResult, onEvent, cameraBinder, onViewState, controlAction)
        }
    }
}
