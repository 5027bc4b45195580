/*
 * Rebuilds the presenter's visible contact list once configuration loads. It runs under
 * presenter.lock: it clears displayedContacts, shows or hides the promo message, copies
 * allContacts grouped by brand, optionally puts the dms entry first, and hands the list and the
 * device contacts to the view. A Left result changes nothing.
 */
package app.promo3

import app.either2.Either
import com.galnobex.configuration.domain.model.ConfigurationModel
import contacts2.groupContactsByBrand

internal class ContactsUpdater(private val presenter: ContactsPresenter, private val isDmsOnly: Boolean) : Function1<Either<*, *>, Unit> {

    public override operator fun invoke(result: Either<*, *>) {
        if (result is Either.Right<*>) {
            val configurationModel = result.value as ConfigurationModel
            synchronized(presenter.lock) {
                presenter.displayedContacts.clear()
                val code = presenter.promoCode
                // An empty or null code, or the isDmsOnly flag, sends null, which clears the
                // message.
                if (!code.isNullOrEmpty() && !isDmsOnly) {
                    ContactsPresenter.getView(presenter)?.showMessage(presenter.promoCode)
                } else {
                    ContactsPresenter.getView(presenter)?.showMessage(null)
                }
                if (presenter.allContacts.isNotEmpty()) {
                    presenter.displayedContacts.addAll(presenter.allContacts)
                    // Grouping returns a new list, so the field is replaced, not filled in place.
                    presenter.displayedContacts = presenter.displayedContacts.groupContactsByBrand().toMutableList()
                }
                if (configurationModel.donationEnabled && !isDmsOnly) {
                    // Example: with two grouped contacts, the list becomes the dms entry followed
                    // by those two.
                    presenter.displayedContacts.add(0, presenter.dmsContact)
                }
                ContactsPresenter.getView(presenter)?.showItems(
                    presenter.displayedContacts,
                    if (isDmsOnly) emptyList() else presenter.deviceContacts
                )
            }
        }
    }
}
