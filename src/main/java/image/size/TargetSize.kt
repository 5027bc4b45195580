package image.size

/** The size an image is loaded or transformed to; ORIGINAL keeps the source size. */
data class TargetSize(val width: SizeDimension, val height: SizeDimension) {
    companion object {
        @JvmField
        val ORIGINAL = TargetSize(SizeDimension.Undefined, SizeDimension.Undefined)
    }
}

val TargetSize.isOriginal: Boolean get() = this == TargetSize.ORIGINAL

/** One side of a TargetSize: a pixel count, or undefined. */
sealed class SizeDimension {
    data class Pixels(val px: Int) : SizeDimension()

    object Undefined : SizeDimension()
}

/** FILL covers the target, FIT fits inside it. */
enum class ScaleMode { FILL, FIT }
