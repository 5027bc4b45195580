package app.referral

import contacts2.PhoneContact
import app.core.mvp.MvpView

/**
 * Screen operations the referral presenter and its callbacks call on the attached view.
 */
interface ReferralView : MvpView {
    fun showErrorState()
    fun showMessage(i: Int)
    fun showEmptyContacts()
    fun requestContactsPermission()
    fun showPhoneNumber(phoneNumber: String)
    fun hideLoading()
    fun showContacts()
    fun showContactList(phoneContactList: ArrayList<PhoneContact>)
    fun showLoading()
    fun showSmsPicker()
    fun showFailure(error: Throwable)
    fun showPermissionDenied()
}
