// Stand-in for a CameraX camera2 device quirk under its shortened name that lists output sizes (a) for the device.
package r

import android.util.Size
import androidx.camera.core.impl.Quirk

class e_2(@JvmField val a: List<Size>) : Quirk
