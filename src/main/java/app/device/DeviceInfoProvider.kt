/*
 * Declares a source of device details keyed by an optional identifier.
 */
package app.device

import device.DeviceInfo2
import sj0.l_2
import java.util.Optional

interface DeviceInfoProvider {
    fun provide(): l_2<Optional<String>, DeviceInfo2>
}
