// Stand-in for CameraX's CaptureStage under its shortened name: it is the real interface; a_2 is its DefaultCaptureStage (final), handing on to a real one.
package androidx.camera.core.impl

interface g0_2 : CaptureStage {
    class a_2 : g0_2, CaptureStage by CaptureStage.DefaultCaptureStage()
}
