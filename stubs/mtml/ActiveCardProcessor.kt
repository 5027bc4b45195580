// Stand-in for the on-device integrity model of the Facebook SDK: no model is loaded here, so detect gives null.
package mtml

object ActiveCardProcessor {
    enum class Mode { MTML_INTEGRITY_DETECT }

    /** The detected labels, one per text; null while no model is available. */
    @JvmStatic
    fun detect(mode: Mode, dense: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}
