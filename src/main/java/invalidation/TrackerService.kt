package invalidation

/** The service that hands invalidations between processes. */
open class TrackerService
