package capture

import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import androidx.camera.video.Recorder
import android.content.Context
import androidx.fragment.app.Fragment
import app.camera4.CameraCapability
import app.camera4.CameraFacing
import com.galnobex.core.camera.video.VideoCaptureFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of the camera capture screens: a fragment that binds its CameraX use cases with the
 * host's choices of quality, preview, camera, recorder and the camera control it gets back.
 */
abstract class CaptureFragment : Fragment() {
    private var injected = false

    /** Its members are filled once, as it first attaches (the Hilt base of the video capture). */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as CaptureFragmentInjector).inject(this as VideoCaptureFragment)
        }
    }

    abstract suspend fun bindUseCases(
        selectCameraConfig: (CameraCapability) -> Quality,
        configurePreview: (Preview.Builder, Quality, ProcessCameraProvider, CameraCapability) -> Unit,
        selectCameraSelector: (ProcessCameraProvider, Map<CameraFacing, CameraCapability>) -> CameraSelector,
        configureRecorder: (Recorder.Builder, Quality, CameraCapability) -> Unit,
        onCameraControlAvailable: (CameraControl, CameraInfo) -> Unit
    )
}
