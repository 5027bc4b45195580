/*
 * Confirmation callback: it stores the chosen code on the presenter and rebuilds the list with the
 * flag false, so the code message can appear.
 */
package app.promo3

class PromoCodeSetter internal constructor(private val presenter: ContactsPresenter) : Function1<String, Unit> {

    public override operator fun invoke(code : String)  {
        presenter.promoCode = code
        ContactsPresenter.refreshContacts(presenter, false)
    }
}
