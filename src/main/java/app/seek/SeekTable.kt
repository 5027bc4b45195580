package app.seek

import com.google.android.exoplayer2.extractor.SeekMap

/** A media's seek map, under the name the player's periods use. */
interface SeekTable : SeekMap {
    /** A table that cannot seek, of the given duration. */
    class NotSeekable(durationUs: Long) : SeekTable, SeekMap by SeekMap.Unseekable(durationUs)
}
