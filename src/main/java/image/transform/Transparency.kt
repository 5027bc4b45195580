package image.transform

/** Transparency of the result of [CanvasTransform.transform]. */
enum class Transparency {

    /**
     * The enum ordinals follow this declaration order.
     */
    UNCHANGED,

    TRANSLUCENT,

    OPAQUE,
}
