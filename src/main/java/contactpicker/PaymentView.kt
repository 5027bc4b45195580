package contactpicker

import android.content.Intent
import contacts2.PhoneContact
import app.presenter.BasePresenter
import app.search.SearchListener
import app.jalnoren.ContactsUpdater

interface PaymentView: BasePresenter {
    interface CompleteListener {
        fun onComplete()
    }
    /**
     * Receives the listener that this view reports completion to.
     */
    fun setOnCompleteListener(completeListener: CompleteListener)
    val pagedItems: SearchListener<PhoneContact>
    fun showDialog(listener: ContactsUpdater)
    fun refresh()
    /**
     * Mirrors an Android activity result, so data may be null.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
