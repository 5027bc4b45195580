/*
 * Routes contact search outcomes to the attached view: matches show as the list, no match shows
 * the empty state, and failure falls back to the SMS picker.
 */
package app.referral

import app.search.SearchListener as ContactSearchAdapter
import contacts2.PhoneContact

class ContactsPickerCallback(
    val viewModel: PromoCodePresenter,
) : ContactSearchAdapter.ResultCallback2<PhoneContact> {
    override fun onResults(arrayList: ArrayList<PhoneContact>) {
        PromoCodePresenter.viewOf(viewModel)?.showContactList(arrayList)
    }

    override fun onEmpty() {
        PromoCodePresenter.viewOf(viewModel)?.showEmptyContacts()
    }

    override fun onFailure() {
        PromoCodePresenter.viewOf(viewModel)?.showSmsPicker()
    }

}
