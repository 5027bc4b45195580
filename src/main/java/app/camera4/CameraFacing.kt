/*
 * Names the two camera directions, front and back, as enum constants.
 */
package app.camera4

enum class CameraFacing {
    FACING_FRONT,
    FACING_BACK
}
