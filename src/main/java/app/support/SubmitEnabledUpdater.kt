/*
 * Sets loading when valid is false and either enabledOverride is true or null, or _inputValid is
 * true.
 */
package app.support

internal class SubmitEnabledUpdater(private val viewModel: LorviLioCalculatorViewModel, private val enabledOverride: Boolean?): (Boolean) -> Unit {
    override fun invoke(valid: Boolean) {
        viewModel._loading.value = !valid && (enabledOverride != false || viewModel._inputValid.value == true)
    }
}
