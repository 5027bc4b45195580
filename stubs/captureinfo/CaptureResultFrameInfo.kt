// Stand-in for CameraX's CameraCaptureResultImageInfo under its renamed name (the real class is final): the image info of captureResult, handing on to a real one.
package captureinfo

import androidx.camera.core.ImageInfo
import androidx.camera.core.impl.t_2
import androidx.camera.core.internal.CameraCaptureResultImageInfo

class CaptureResultFrameInfo(@JvmField val captureResult: t_2) : ImageInfo by CameraCaptureResultImageInfo(captureResult)
