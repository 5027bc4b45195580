// Stand-in for the Facebook SDK's FeatureManager (SDK not on the class path): its features, the class-name prefixes that belong to each, and the check callback.
package fbinternal

object FeatureManager {
    @JvmField
    val lock = Any()

    /** Filled on first use with each feature's class-name prefixes. */
    @JvmField
    val featureMapping: MutableMap<Feature, Array<String>> = HashMap()

    enum class Feature {
        Unknown, AAM, CodelessEvents, ErrorReport, AnrReport, PrivacyProtection, SuggestedEvents,
        RestrictiveDataFiltering, IntelligentIntegrity, EventDeactivation, OnDeviceEventProcessing,
        IapLogging, Monitoring
    }

    /** Told whether a feature is enabled once the check is done. */
    interface Callback {
        fun onCompleted(enabled: Boolean)
    }
}
