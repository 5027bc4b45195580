package rules

/** Tracking intervals (milliseconds where ConfigMapper scales them), limits and name lists. */
data class TrackingRules(
    val syncInterval: Long,
    val flushInterval: Long,
    val batchCount: Int,
    val blockedEvents: Set<String>,
    val allowedEvents: Set<String>,
    val activityTrackingInterval: Long,
    val personalEvents: Set<String>,
    val blockedUniqueIdRegex: Set<String>,
    val blockedApps: Set<String>,
    val pushAllowed: Boolean,
    val downloadApps: Set<String>,
    val backgroundSyncInterval: Long,
)
