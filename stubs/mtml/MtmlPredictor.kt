// Stand-in for the on-device event-prediction model of the Facebook SDK: no model is loaded here, so predict gives null.
package mtml

object MtmlPredictor {
    enum class Task { MTML_APP_EVENT_PREDICTION }

    /** The predicted labels, one per text; null while no model is available. */
    @JvmStatic
    fun predict(task: Task, dense: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}
