package workers

/** Names shared by the workers' futures. */
object WorkerFutures {
    /** The log tag of the constraint-tracking worker. */
    @JvmField
    val MARKER: String = "ConstraintTrkngWrkr"
}
