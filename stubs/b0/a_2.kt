// Stand-in for CameraX core's DeviceQuirks under its shortened name: a is the device's quirks, c looks one up (Quirks.get), finding for a stand-in quirk (e_2) the real quirk it extends.
package b0

import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.Quirks
import androidx.camera.core.internal.compat.quirk.DeviceQuirks

class a_2(private val quirks: Quirks) {
    fun c(quirkClass: Class<out Quirk>): Quirk? =
        quirks.getAll(Quirk::class.java).firstOrNull { it.javaClass.isAssignableFrom(quirkClass) }

    companion object {
        @JvmField
        val a = a_2(DeviceQuirks.getAll())
    }
}
