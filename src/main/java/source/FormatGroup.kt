package source

import com.google.android.exoplayer2.source.TrackGroup

/** A group of track formats (ExoPlayer's TrackGroup) with each format's video size. */
class FormatGroup(val group: TrackGroup) {
    val length: Int = group.length
    val formats: Array<Size> = Array(length) { Size(group.getFormat(it)) }

    /** A format's video size: [B] its width, [D] its height, -1 when unknown. */
    class Size(@JvmField val format: com.google.android.exoplayer2.Format) {
        @JvmField val B: Int = format.width
        @JvmField val D: Int = format.height
    }
}
