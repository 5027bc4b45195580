// Stand-in for CameraX camera2's DeviceQuirks under its shortened name: a hands on to DeviceQuirks.get.
package r

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.impl.Quirk

object k_2 {
    @JvmStatic
    fun <T : Quirk> a(quirkClass: Class<T>): T? = DeviceQuirks.get(quirkClass)
}
