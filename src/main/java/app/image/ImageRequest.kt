package app.image

import android.graphics.drawable.Drawable
import app.imagesource.DataSource

/** The outcome of loading an image: the drawable to show and the options it was loaded with. */
sealed class ImageRequest {
    abstract val drawable: Drawable?
    abstract val options: Options

    /** [memoryCachePolicy] tells whether the memory cache may be read and written. */
    data class Options(val memoryCachePolicy: Boolean = true)
}

data class SuccessResult(
    override val drawable: Drawable,
    override val options: ImageRequest.Options,
    val dataSource: DataSource,
    val fromMemory: Boolean = dataSource == DataSource.MEMORY_CACHE,
) : ImageRequest()

data class ErrorResult(
    override val drawable: Drawable?,
    override val options: ImageRequest.Options,
) : ImageRequest()
