/*
 * Turns the repository result into a usable camera config and works out, for each camera facing,
 * which video qualities to exclude on this device. A failed load collapses to an empty config, so
 * getFilteredOutQualities then returns an empty map. Filter sets come from qualityFilters, looked
 * up either by "all-devices" or by the key that deviceModelFilters gives for Build.MODEL.
 */
package app.camera.config

import android.os.Build
import app.camera4.CameraFacing
import app.coroutines.contextFor
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import com.galnobex.core.camera.config.data.contract.CameraConfig
import com.galnobex.core.camera.video.VideoQuality
import kotlinx.coroutines.withContext

class GetCameraConfigUseCase(private val cameraConfigRepository: CameraConfigRepository) {

    private val dispatchers: DispatcherFactory = DefaultDispatcherFactory

    suspend fun getConfiguration(): CameraConfig {
        val config = when (val result = cameraConfigRepository.getConfiguration()) {
            is Either.Right -> result.value
            is Either.Left -> null
        }
        return config ?: CameraConfig(emptyMap(), emptyMap())
    }

    suspend fun getFilteredOutQualities(): Map<CameraFacing, Set<VideoQuality>> {
        val config = getConfiguration()
        return withContext(dispatchers.contextFor()) {
            val allFilteredDevices = config.qualityFilters["all-devices"] ?: emptyMap()
            val deviceFilteredDevices =
                config.deviceModelFilters[Build.MODEL]?.let { config.qualityFilters[it] } ?: emptyMap()
            // Filters for this device model replace the all-devices filters of the same camera
            val excludedForDevice = allFilteredDevices.filterKeys {
                !deviceFilteredDevices.containsKey(it)
            }
            // For example, all-devices {A: {q1}, B: {q2}} with model filters {B: {q3}} gives {A:
            // {q1}, B: {q3}}.
            excludedForDevice + deviceFilteredDevices
        }
    }
}
