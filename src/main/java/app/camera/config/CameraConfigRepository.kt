/*
 * Loads the camera configuration from the remote-config service on an I/O context and returns it
 * as an Either. A missing value becomes a config with two empty maps. Any throwable that
 * rethrowIfFatal does not rethrow is wrapped in a GenericError on the Left.
 */
package app.camera.config

import app.coroutines.ioContextFor
import app.either2.Either
import app.remoteconfig.FirebaseRemoteConfigService
import com.galnobex.core.camera.config.data.contract.CameraConfig
import kotlinx.coroutines.withContext
import result.ApiResult
import result.GenericError
import util.rethrowIfFatal

class CameraConfigRepository(private val configStore: FirebaseRemoteConfigService) {

    suspend fun getConfiguration(): Either<ApiResult<Nothing>, CameraConfig> {
        val result: Either<Throwable, CameraConfig> = try {
            val config = withContext(configStore.dispatcher.ioContextFor()) {
                configStore.get(CAMERA_CONFIG, CameraConfig::class)
            }
            Either.Right(config ?: CameraConfig(emptyMap(), emptyMap()))
        } catch (throwable: Throwable) {
            rethrowIfFatal(throwable)
            Either.Left(throwable)
        }
        // The intermediate Either<Throwable, CameraConfig> is narrowed here, so callers only ever
        // receive ApiResult errors on the Left.
        return when (result) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(GenericError(result.value))
        }
    }

    private companion object {
        const val CAMERA_CONFIG = "android_camerax_video_quality_filter"
    }
}
