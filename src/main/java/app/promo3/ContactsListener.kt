/*
 * Takes search results for the contacts pager and passes them to ContactsPresenter. Empty and
 * failed searches go straight to the attached view.
 */
package app.promo3

import app.search.SearchListener
import contacts2.PhoneContact

internal class ContactsListener(presenter: ContactsPresenter, originalList: List<PhoneContact>) : SearchListener.ResultCallback2<PhoneContact> {
    private val presenter : ContactsPresenter = presenter
    private val originalList : List<PhoneContact> = originalList

    public override fun onResults(list: ArrayList<PhoneContact>) {
        presenter.allContacts = list
        // The flag is true when the search shrank or grew the list. ContactsUpdater then hides the
        // promo message, the dms entry and the device contacts.
        ContactsPresenter.refreshContacts(presenter, originalList.size != list.size)
    }

    override fun onEmpty() {
        ContactsPresenter.getView(presenter)?.onRetry()
    }

    override fun onFailure() {
        ContactsPresenter.getView(presenter)?.showEmpty()
    }

}
