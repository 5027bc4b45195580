/*
 * Declares the payment screen's contract: an optional completion listener, a paged contact source
 * for search, a contacts dialog, opening a picked contact, refreshing, and forwarding of activity
 * results.
 */
package contactpicker

import android.content.Intent
import contacts2.PhoneContact
import app.presenter.BasePresenter
import app.search.SearchListener
import app.jalnoren.JalnoRenFragment

interface PaymentView: BasePresenter {
    interface CompleteListener {
        fun onComplete()
    }
    fun setOnCompleteListener(completeListener: CompleteListener?)
    fun getPagedItems(): SearchListener<PhoneContact>?
    fun showDialog(listener: JalnoRenFragment.ContactsCallback)
    /** Opens the send-money screen for the picked contact. */
    fun onContactSelected(contact: PhoneContact)
    fun refresh()
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
