/*
 * Receives the contact load result for the referral presenter. It keeps only contacts without
 * brands and shows them on the attached view. It then primes the presenter's search listener with
 * the same list and a picker callback, so later searches work on the filtered contacts. A load
 * error switches the view to its error state.
 */
package app.referral

import contactpicker.Presenter as ContactsLoader
import contacts2.PhoneContact as Contact

class ContactsLoadCallback(val viewModel: PromoCodePresenter) : ContactsLoader.LoadCallback {
    override fun onResult(aBoolean: Boolean?, list: List<*>) {
        // With no view attached, the result is dropped and the search listener keeps its previous
        // items.
        if (PromoCodePresenter.viewOf(viewModel) == null) {
            return
        }
        val contacts: ArrayList<Contact> =
            ArrayList<Contact>()
        val iterator: Iterator<*> = (list as Iterable<*>).iterator()
        while (iterator.hasNext()) {
            val next: Any? = iterator.next()
            val contact: Contact = next as Contact
            if (!contact.hasBrands()) contacts.add(contact)
        }
        val invitableFriends: List<Contact> = contacts
        viewModel.getAttachedView()?.hideLoading()
        // The cast holds because contacts was built as an ArrayList.
        viewModel.getAttachedView()?.showContactList(invitableFriends as ArrayList<Contact>)
        viewModel.getAttachedView()?.showContacts()
        val pickerCallback = ContactsPickerCallback(viewModel)
        val search = viewModel.searchListener
        search.items = invitableFriends
        search.listener = pickerCallback
    }

    override fun onError() {
        PromoCodePresenter.viewOf(viewModel)?.showErrorState()
    }

}
