package app.creditcard

internal class ResolveCardLookup(private val screen: TopUpPresenter) : (String) -> Any? {
    /**
     * Returns the isValid() result for the entered amount, typed as Any?.
     */
    override fun invoke(amount: String): Any? = screen.validateAmount(amount).isValid
}
