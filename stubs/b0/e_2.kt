// Stand-in for CameraX core's SurfaceOrderQuirk under its shortened name: it extends the real quirk (a_2.c finds the device's SurfaceOrderQuirk for it).
package b0

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk

class e_2 : SurfaceOrderQuirk()
