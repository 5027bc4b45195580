package prompt

/** Remembers that the free-plan prompt has been shown. */
interface FreePlanPromptSharedPrefs {
    fun markPromptShown()
}
