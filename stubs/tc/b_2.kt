// Stand-in for an ExoPlayer position interface under its shortened name: the position calls MediaLoggerAdapter answers.
package tc

interface b_2 {
    fun a(positionUs: Long, chunkDurationUs: Long): Long
    fun b(positionUs: Long): Long
    fun h(positionUs: Long, actualPositionUs: Long): Long
    fun i(positionUs: Long, seekParameters: Long): Long
    fun j(positionUs: Long): uc.i_2
    fun l(positionUs: Long, actualPositionUs: Long): Long
    fun o(playbackPositionUs: Long): Long
    fun u(): Boolean
    fun v(): Long
    fun x(playbackPositionUs: Long, seekParameters: Long): Long
}
