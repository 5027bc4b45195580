/*
 * Helpers that build RoundedCornerShape from the same or separate corner sizes, given either as
 * percentages or in dp.
 */
package app.shape

/**
 * Every radius is half the smaller side, so an 80 by 120 shape gets radius 40.
 */
val CircleCornerShape = allPercent(50)

fun allPercent(percent : Int): RoundedCornerShape {
    val corner = CornerSizes.percent(percent)
    return RoundedCornerShape(corner,corner,corner,corner)
}

/**
 * Corners left out default to 0 percent and stay square; values outside 0 to 100 throw from
 * PercentCornerSize.
 */
fun percentOf(
    topStart: Int = 0,
    topEnd: Int = 0,
    bottomEnd: Int = 0,
    bottomStart: Int = 0
) = RoundedCornerShape(
    topStart = CornerSizes.percent(topStart),
    topEnd = CornerSizes.percent(topEnd),
    bottomEnd = CornerSizes.percent(bottomEnd),
    bottomStart = CornerSizes.percent(bottomStart)
)

fun allDp(size : Float): RoundedCornerShape {
    val corner = DpCornerSize(size)
    return RoundedCornerShape(corner,corner,corner,corner)
}

fun ofDp(
    topStart: Float,
    topEnd: Float,
    bottomEnd: Float,
    bottomStart: Float
) = RoundedCornerShape(
    topStart = DpCornerSize(topStart),
    topEnd = DpCornerSize(topEnd),
    bottomEnd = DpCornerSize(bottomEnd),
    bottomStart = DpCornerSize(bottomStart)
)
