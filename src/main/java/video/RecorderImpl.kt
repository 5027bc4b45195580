package video

/** A recorder as its audio source's silence changes see it: [state] is what it reports. */
class RecorderImpl(@JvmField val state: RecorderState)
