// Stand-in for one of CameraX camera2's device quirks under its shortened name; DeviceQuirks never loads it, so lookups find none.
package r

import androidx.camera.core.impl.Quirk

class n_2 : Quirk
