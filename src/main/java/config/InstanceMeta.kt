package config

/**
 * Identifies one SDK instance: its app id, which is also its instance id, and whether it is the
 * default instance.
 */
class InstanceMeta(val appId: String, val isDefaultInstance: Boolean) {
    val instanceId: String
        get() = appId

    /** Whether the SDK is enabled for the app; a disabled instance only logs its exit. */
    var enabled = true
}
