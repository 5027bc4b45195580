package app.bottomsheet

/**
 * Circle maps to CircleShape, Rounded to 5dp rounded corners and Rectangle to RectangleShape.
 */
sealed interface SkeletonShape {
    object Circle : SkeletonShape

    object Rounded : SkeletonShape

    object Rectangle : SkeletonShape
}
