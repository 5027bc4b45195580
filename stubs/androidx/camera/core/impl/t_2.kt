// Stand-in for CameraX's CameraCaptureResult under its shortened name: e, f and g are its auto-focus, auto-white-balance and auto-exposure states (null for a state no stand-in names).
package androidx.camera.core.impl

interface t_2 : CameraCaptureResult {
    fun e(): q_2? = q_2.entries.firstOrNull { it.state == afState }

    fun f(): r_2? = r_2.entries.firstOrNull { it.state == awbState }

    fun g(): o_2? = o_2.entries.firstOrNull { it.state == aeState }
}
