package app.shape

/**
 * A shape with four rounded corners, each sized by its own [CornerSize].
 */
data class RoundedCornerShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomEnd: CornerSize,
    val bottomStart: CornerSize
)
