package app.bottomsheet

/**
 * Circle maps to CircleShape, and Rounded maps to 5dp rounded corners.
 */
sealed interface SkeletonShape {
    object Circle : SkeletonShape

    object Rounded : SkeletonShape
}
