package dispatch

/** Uploads the client's metrics from [metricsStore], which is reset once they are sent. */
interface MetricsUploader {
    val metricsStore: MetricsStore

    interface MetricsStore {
        fun reset()
    }
}
