package capture

/** Counts the frames of a capture still pending and those dropped; both are written under [lock]. */
class FrameCounter {
    val lock = Any()
    var pendingCount = 0
    var droppedCount = 0
}
