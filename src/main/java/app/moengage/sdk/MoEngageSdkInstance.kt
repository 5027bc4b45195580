package app.moengage.sdk

/** One MoEngage SDK instance; its storage is named after [config]. */
class MoEngageSdkInstance(val config: InstanceConfig) {
    /** The instance's name and whether it is the app's default instance. */
    class InstanceConfig(val name: String, val isDefault: Boolean)
}
