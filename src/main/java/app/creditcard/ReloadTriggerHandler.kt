/*
 * Revalidates the top-up on each call and ignores the string it receives.
 */
package app.creditcard

class ReloadTriggerHandler(
    private val screen: TopUpPresenter
) : (String) -> Unit {

    override fun invoke(text: String) {
        screen.validateTopUp()
    }
}
