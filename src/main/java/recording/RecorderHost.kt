package recording

/** Holds the recorder whose audio source it listens to. */
class RecorderHost(@JvmField val recorder: Any?) {
    /** The host's audio source listener; [outer] is the host. */
    class Listener(@JvmField val outer: RecorderHost)
}
