package trackselect

import com.google.common.collect.ImmutableList
import source.FormatGroup

/** Video track choice: the viewport constraints and the candidates made from a format group. */
object TrackPicker {

    /** Viewport a video track should fill; Int.MAX_VALUE in either size means there is none. */
    open class Constraints(
        @JvmField val viewportWidth: Int = Int.MAX_VALUE,
        @JvmField val viewportHeight: Int = Int.MAX_VALUE,
        @JvmField val viewportOrientationMayChange: Boolean = true
    )

    /** One track of a group that could be selected. */
    open class Candidate(
        @JvmField val rendererIndex: Int,
        @JvmField val group: FormatGroup,
        @JvmField val trackIndex: Int
    ) {
        /** Makes the candidates of one group for a renderer. */
        interface Factory<T : Candidate> {
            fun createTrackSelections(rendererIndex: Int, group: FormatGroup, formatSupport: IntArray): ImmutableList<T>
        }
    }

    /** A video track with its support flags and whether it stays within the viewport cap. */
    class VideoCandidate(
        rendererIndex: Int,
        group: FormatGroup,
        trackIndex: Int,
        @JvmField val constraints: Constraints,
        @JvmField val formatSupport: Int,
        @JvmField val rendererSupport: Int,
        @JvmField val isWithinMaxConstraints: Boolean
    ) : Candidate(rendererIndex, group, trackIndex)
}
