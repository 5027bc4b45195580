package app.util.tasks

/** Works on the active card and tells [callback] whether it ran silently. */
interface ActiveCardProcessor {
    val callback: Callback

    fun interface Callback {
        fun onResult(isSilent: Boolean)
    }
}
