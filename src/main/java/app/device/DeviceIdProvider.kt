package app.device

import java.util.Optional

/**
 * Reads the device identifier, empty when none can be had.
 */
interface DeviceIdProvider {
    fun provide(): dj0.t_2<Optional<String>>
}
