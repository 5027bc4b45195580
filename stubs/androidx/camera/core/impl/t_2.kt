// Stand-in for CameraX's CameraCaptureResult under its shortened name.
package androidx.camera.core.impl

interface t_2 : CameraCaptureResult
