package app.referral

import contacts2.PhoneContact
import app.core.mvp.MvpView

/**
 * Screen operations the referral presenter and its callbacks call on the attached view; the
 * invite screen leaves the ones with empty bodies as they are.
 */
interface ReferralView : MvpView {
    fun showErrorState()
    fun showMessage(i: Int) {}
    fun showEmptyContacts() {}
    fun requestContactsPermission() {}
    fun showPhoneNumber(phoneNumber: String) {}
    fun hideLoading()
    fun showContacts() {}
    fun showContactList(phoneContactList: ArrayList<PhoneContact>)
    fun showLoading()
    fun showSmsPicker() {}
    fun showFailure(error: Throwable)
    fun showPermissionDenied() {}
    fun showInviteCount(count: Int)
    fun showInviteButton()
    fun hideInviteButton()
    fun showEarnings(earnings: String)
    fun hideTitle()
    fun showTitle()
    fun clearSearch()
}
