package update.store

/** Keeps whether an update prompt was dismissed. */
interface PromptDismissStore {
    /** Forgets every stored dismissal. */
    fun clear(): dj0.b_2
}
