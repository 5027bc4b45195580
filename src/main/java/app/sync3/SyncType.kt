package app.sync3

/** What a sync brings up to date; its name keys the last sync time. */
enum class SyncType {
    CATEGORIES,
    NEWS,
    REFERRAL_STATUS,
    RETAILERS,
    SEGMENTS
}
