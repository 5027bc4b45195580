// Stand-in for ExoPlayer's DefaultTrackSelector under its shortened name: d wraps its SelectionOverride (group
// index, track type, tracks); d, f, h on d are the keys of its bundle (group index, tracks, track type).
package jd

import com.google.android.exoplayer2.f_2
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Util

class f_2 {
    class d(groupIndex: Int, type: Int, tracks: IntArray) : com.google.android.exoplayer2.f_2 {
        @JvmField
        val override = DefaultTrackSelector.SelectionOverride(groupIndex, tracks, type)

        companion object {
            @JvmField val d: String = Util.intToStringMaxRadix(0)
            @JvmField val f: String = Util.intToStringMaxRadix(1)
            @JvmField val h: String = Util.intToStringMaxRadix(2)
        }
    }
}
