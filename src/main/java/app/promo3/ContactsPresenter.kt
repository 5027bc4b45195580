/*
 * Presenter for a contact picker that also offers promo codes and a DMS donation contact.
 * setOnCompleteListener loads contacts into allContacts and wires the search pager, then
 * refreshContacts fetches configuration and hands it to ContactsUpdater, which rebuilds
 * displayedContacts under lock and shows it. refresh observes the referral-code info through
 * PromoCodeObserver. A confirmed code comes back through PromoCodeSetter and triggers another
 * refresh. onDestroy removes the observers added by refresh and showDialog.
 */
package app.promo3

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.core.mvp.BasePresenter
import app.resource.Resource
import app.search.SearchListener
import app.jalnoren.JalnoRenFragment
import payment.provider.PaymentProvider as ContactBrand
import com.galnobex.network_2.PhyreRepository
import com.galnobex.network_2.model.ContactModel
import com.galnobex.network_2.response.PromoCodeInfo
import com.galnobex.network_2.response.contacts.DMSResult
import configuration.GetConfigurationUseCase
import contacts2.PhoneContact
import contactpicker.ConfirmationView
import contactpicker.PaymentView
import contactpicker.Presenter
import domain.profile.ProfileFlowProvider
import contactpicker.Presenter as ContactsLoader
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity

internal class ContactsPresenter(view: ConfirmationView, contactsSource : ContactsLoader, isDmsMode: Boolean, dmsName: String, repository: PhyreRepository, configStore: GetConfigurationUseCase, sessionSource : ProfileFlowProvider) : BasePresenter<ConfirmationView>(view), PaymentView {

    val contactsSource: Presenter = contactsSource
    val isDmsMode = isDmsMode
    val phyreRepository = repository
    val configStore: GetConfigurationUseCase = configStore
    val sessionSource : ProfileFlowProvider = sessionSource
    var promoCode: String? = null
    /**
     * refreshContacts and PromoCodeObserver pass their subscriptions to this object, and onDestroy
     * calls d() on it.
     */
    val disposables = gj0.a_2()
    var allContacts: List<PhoneContact> = emptyList()
    /**
     * Rebuilt by ContactsUpdater while holding lock; read by the view through showItems.
     */
    var displayedContacts: MutableList<PhoneContact> = ArrayList()
    var deviceContacts : List<PhoneContact> = ArrayList()
    /**
     * Fixed entry that ContactsUpdater puts first when donations are enabled and the flag is
     * false.
     */
    val dmsContact : PhoneContact = PhoneContact("dms", dmsName, "+359880000000", null, "", null).apply {
        brands = listOf(ContactModel.Brand(ContactBrand.VIVACOM))
    }
    val lock = Any()
    val contactsPager = ContactsPager()
    /**
     * Assigned only in refresh. onDestroy reads it, so refresh must run before onDestroy, since
     * reading an unassigned lateinit throws.
     */
    lateinit var promocodeInfo: LiveData<Resource<PromoCodeInfo>>
    val promoObserver = PromoCodeObserver(this, view)
    /**
     * Kept so that showDialog and onDestroy can detach the previous observer.
     */
    private var dmsContactsData: LiveData<Resource<DMSResult>>? = null
    private var dmsObserver: Observer<Resource<DMSResult>>? = null

    /**
     * A null listener shows the progress indicator. Results that arrive after the view detaches
     * are dropped.
     */
    override fun setOnCompleteListener(listener: PaymentView.CompleteListener?) {
        if (listener == null) {
            getAttachedView()?.showProgress()
        }
        contactsSource.fetch(object : Presenter.LoadCallback {
            override fun onResult(hasMore: Boolean?, items: List<*>) {
                val contactsList = items as List<PhoneContact>
                if (getAttachedView() == null) {
                    return
                }

                deviceContacts = if (contactsList.isNotEmpty())
                    (contactsSource.items as ArrayList<PhoneContact>).toMutableList() else ArrayList()
                // In DMS mode only contacts with brands are listed and searched.
                if (isDmsMode) {
                    val dmsContacts = contactsList.filter { it.hasBrands() }
                    allContacts = dmsContacts
                    val contactsListener = ContactsListener(presenter = this@ContactsPresenter, originalList = dmsContacts)
                    contactsPager.items = dmsContacts
                    contactsPager.listener = contactsListener
                    refreshContacts(this@ContactsPresenter, false)
                } else {
                    allContacts = contactsList
                    refreshContacts(this@ContactsPresenter, false)
                    val contactsListener = ContactsListener(presenter = this@ContactsPresenter, originalList = contactsList)
                    contactsPager.items = contactsList
                    contactsPager.listener = contactsListener
                }
                // Completion happens only when hasMore is exactly false. A null value does not
                // complete.
                if (hasMore == false) {
                    listener?.onComplete()
                }
            }
            override fun onError() {
                // The progress indicator is hidden before the view check.
                getAttachedView()?.hideProgress()
                if (getAttachedView() == null) {
                    return
                }
                listener?.onComplete()
            }
        }, true)
    }

    override fun getPagedItems(): SearchListener<PhoneContact>? = contactsPager

    /**
     * Removing the old observer first keeps a single observer across repeated calls.
     * observeForever is not tied to any lifecycle, so onDestroy must remove it.
     */
    override fun showDialog(listener: JalnoRenFragment.ContactsCallback) {
        dmsObserver?.let { dmsContactsData?.removeObserver(it) }
        val observer = ObserverAdapter(function = DmsContactsHandler(listener = listener))
        val data = phyreRepository.getDMSContacts()
        dmsContactsData = data
        dmsObserver = observer
        data.observeForever(observer)
    }

    override fun onContactSelected(contact: PhoneContact) {
        // Request code 1 comes back to handleActivityResult through the fragment.
        (view as JalnoRenFragment?)?.let { SendMoneyActivity.startFromFragment(it, contact) }
    }

    override fun refresh() {
        promocodeInfo = phyreRepository.withCaching().getReferralCodeInfo()
        promocodeInfo.observeForever(promoObserver)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only request code 1 with RESULT_OK reaches the view.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getAttachedView()?.showError()
        }
    }

    override fun onDestroy() {
        view = null
        contactsSource.onDestroy()
        dmsObserver?.let { dmsContactsData?.removeObserver(it) }
        dmsObserver = null
        dmsContactsData = null
        promocodeInfo.removeObserver(promoObserver)
        disposables.d()
    }

    internal companion object {
        /**
         * Configuration errors become Either.Left through ErrorToResult, which ContactsUpdater
         * ignores. The flag named timesMillis reaches ContactsUpdater as isDmsOnly.
         */
        internal fun refreshContacts (presenter: ContactsPresenter, timesMillis: Boolean) {
            presenter.disposables.a(oj0.n0_2(presenter.configStore.getConfiguration(false).x(fj0.a_2.a()), ErrorToResult)
                .B(ContactsUpdater(presenter, timesMillis), oj0.f0_2.INSTANCE))
        }

        internal fun getView(presenter: ContactsPresenter): ConfirmationView? = presenter.getAttachedView()
    }

    /**
     * Equality follows the wrapped function. DmsContactsHandler does not override equals, so two
     * adapters match only when they share one handler.
     */
    private class ObserverAdapter(val function: Function1<@ParameterName(name = "it") Resource<DMSResult>, Unit>)
        : Observer<Resource<DMSResult>> {

        override fun onChanged(t: Resource<DMSResult>) = function.invoke(t)

        override fun equals(other: Any?): Boolean =
                other is ObserverAdapter && function == other.function

        override fun hashCode(): Int = function.hashCode()
    }
}
