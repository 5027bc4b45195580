package app.creditcard

internal class ResolveCardLookup(private val screen: TopUpPresenter) : (String) -> Boolean {
    /**
     * Returns the isValid() result for the entered amount.
     */
    override fun invoke(amount: String): Boolean = screen.validateAmount(amount).isValid
}
