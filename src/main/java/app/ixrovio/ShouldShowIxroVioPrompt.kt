/*
 * Prompt predicate that returns true only for non-empty params while the stored prompt count is
 * below 2, so a count of 2 hides it.
 */
package app.ixrovio

class ShouldShowIxroVioPrompt (
    private val gate: IxroVioPromptGate
): (List<String>) -> Boolean {

    override operator fun invoke(params: List<String>): Boolean {
        return params.isNotEmpty() && gate.ixroVioPromptPrefsManager.promptCount() < 2
    }
}
