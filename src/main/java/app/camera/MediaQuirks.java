/*
 * Records once, at construction, whether CameraX reports the surface-order quirk for this device.
 */
package app.camera;

import androidx.camera.core.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

public final class MediaQuirks {

  public final boolean hasQuirk;

  public MediaQuirks() {
    hasQuirk = DeviceQuirks.get(SurfaceOrderQuirk.class) != null;
  }

}
