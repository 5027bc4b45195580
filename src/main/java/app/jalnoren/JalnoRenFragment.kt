/*
 * Shows the phone's contacts in a list, with an optional referral row and Recent and All sections,
 * driven by the ContactsPresenter that createPresenter builds and that the code reaches through
 * get_array() cast to PaymentView. onCreateView creates the binding, and setupViews needs it:
 * without it setupViews returns early. setupViews builds the adapter, wires refresh, retry and
 * scroll tracking, and requests the first refresh. The presenter calls back into the
 * ConfirmationView methods here to show loading, an error, the items or the referral link, or to
 * hide the host activity's content. A contact picked from the list or from the optional bottom
 * sheet goes to onContactSelected, and search input goes to the listener the presenter returns.
 */
package app.jalnoren

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeInviteFriendViaLinkFinishedProperty
import analytics.events.InviteFriendViaLinkFinishedEvent
import analytics.events.LastTimeInviteFriendViaLinkFinished

import app.contacts.ContactRepository
import contactpicker.ConfirmationView
import contactpicker.PaymentView
import app.core.mvp.Presenter
import app.databinding.FragmentBinding
import app.promo3.ContactsPresenter
import app.promo3.PromoCodeSetter
import app.settings2.show
import app.tracking.AnalyticsEvents

import com.bumptech.glide.Glide

import com.kennyc.bottomsheet.BottomSheet

import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.network_2.PhyreRepository
import com.galnobex.ui.payment.custom_view.PaymentProgressView
import com.galnobex.ui.payment.p2p_transaction.send_funds.view.SendFundsActivity
import com.galnobex.ui.referrals.referral_code.ReferralCodeFragment

import configuration.GetConfigurationUseCase

import contacts2.PhoneContact

import domain.profile.ProfileFlowProvider

class JalnoRenFragment : BaseFragment(), ConfirmationView {

    companion object {
        /**
         * Request code matched in onActivityResult to log the invite-finished analytics; that
         * result is also forwarded to the presenter.
         */
        const val RC_INVITE = 33
        val DEFAULT_FLAG = 0
    }

    /**
     * Both use cases are passed straight into the presenter, so they must be assigned before
     * createPresenter runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var getConfigurationUseCase: GetConfigurationUseCase
    lateinit var getUserProfileUseCase: ProfileFlowProvider

    /**
     * Null until onCreateView succeeds; every method that touches views returns early while it is
     * null.
     */
    private var binding: FragmentBinding? = null

    private var searchView: SearchView? = null

    /**
     * Assigned in onViewCreated, so showEmpty and onRetry must not be called before the view
     * exists.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * Assigned in setupViews; showItems and showMessage read it and need setupViews to have run
     * first.
     */
    private lateinit var adapter: ContactsWithHeaderAdapter


    /**
     * Names the same layout that onCreateView inflates by hand.
     */
    override val layoutResId: Int
        get() = R.layout.fragment_send_to_friends

    override fun createPresenter(context: Context, bundle: Bundle): Presenter {
        val activity = activity
        // Defaults to false when the fragment has no activity, the activity has no intent, or the
        // extra is absent.
        val showPhyreContactsOnly = activity?.intent?.    getBooleanExtra("showPhyreContactsOnly", false)    ?: false
        val contactDataModel = ContactRepository(requireContext())
        return ContactsPresenter(
            this@JalnoRenFragment,
            contactDataModel,
            showPhyreContactsOnly,
            getString(R.string.donateDMSContactTitle),
            PhyreRepository,
            getConfigurationUseCase,
            getUserProfileUseCase
        )
    }

    override fun setupViews()    {
        val binding = this.binding ?: return
        // The retry button on the progress view simply asks the presenter to refresh again.
        binding.progressView.setup(PaymentProgressView.RetryCallback {
            (get_array() as PaymentView).refresh()
        })
        // A swipe installs a RefreshCallback before refreshing, so the spinner stops when that
        // load completes.
        binding.swipeRefreshLayout.setOnRefreshListener {
            val presenter = get_array() as PaymentView
            presenter.setOnCompleteListener(RefreshCallback(binding))
            presenter.refresh()
        }

        val manager = LinearLayoutManager(context)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = manager
        val defaultItemAnimator = recyclerView.itemAnimator
        (defaultItemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Tracking only the switch into the dragging state logs one event per user drag,
                // not one per scrolled frame or fling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val instance = GalnoBex.instance
                    instance.sdkLauncher.track(
                        AnalyticsEvents.database("contacts_container_scroll")
                    )
                }
            }
        })
        // Tapping a contact row hands the contact to the presenter's onContactSelected.
        adapter = ContactsWithHeaderAdapter(
            requireContext(),
            this@JalnoRenFragment,
            Glide.with(requireContext()),
            { contact -> (get_array() as PaymentView).onContactSelected(contact) }
        )
        recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.accent, R.color.error, R.color.grey900)

        val activity = activity
        // When the launching intent asks for it, the bottom sheet opens before the first refresh
        // is requested.
        if (activity?.intent?.getBooleanExtra("openDMSScreen", false) == true) {
            showDmsBottomSheet()
        }

        (get_array() as PaymentView).refresh()
        // The phone's contacts are loaded with the first refresh (nothing else starts their first load).
        onRetry2()
    }

    /**
     * Hides the error image and shows the loading message on the progress view.
     */
    override fun showProgress() {
        val binding = this.binding ?: return

        binding.errorImage.visibility = View.GONE
        binding.progressView.setLoading(R.string.contacts_loading_message)
    }

    /**
     * Despite the name, this puts the screen into its error state: the error image shows, the list
     * is made invisible and the connectivity error text appears.
     */
    override fun hideProgress() {
        val binding = this.binding ?: return

        binding.errorImage.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.INVISIBLE
        binding.progressView.setError(R.string.connectivity_problems_error)
    }

    /**
     * Rebuilds the whole item list. For example, with a referral link set, two recents and three
     * contacts, it holds 8 items: the referral row, the Recent header and two rows, then the All
     * header and three rows.
     */
    override fun showItems(contactsList: List<PhoneContact>, recentsList: List<PhoneContact>) {
        val binding = this.binding ?: return

        val list = ArrayList<ContactsWithHeaderAdapter.Item>()

        // The argument-less Item is the referral row; it is added only when a link is known,
        // keeping position 0 consistent with showMessage.
        if (adapter.referralLink != null) {
            list.add(ContactsWithHeaderAdapter.Item())
        }

        // Section titles are read through adapter.fragment.
        val context = adapter.fragment
        // An empty list adds no header, so a section never appears without rows.
        if (!recentsList.isEmpty()) {
            val headerTitle = context.getString(R.string.contacts_list_recent)
            list.add(ContactsWithHeaderAdapter.Item(headerTitle))

            for (item in recentsList) {
                list.add(ContactsWithHeaderAdapter.Item(item))
            }
        }
        if (!contactsList.isEmpty()) {
            val headerTitle1 = context.getString(R.string.contacts_list_all)
            list.add(ContactsWithHeaderAdapter.Item(headerTitle1))

            for (item in contactsList) {
                list.add(ContactsWithHeaderAdapter.Item(item))
            }
        }
        adapter.items = list
        // A full reset is used because the list is replaced rather than edited.
        adapter.notifyDataSetChanged()
        binding.errorImage.visibility = View.GONE
        binding.progressView.showContent()
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Turns off the search back handler and shows the host SendFundsActivity's content again; the
     * cast fails if the host is any other activity.
     */
    override fun showEmpty() {
        backPressedCallback.isEnabled = false

        val activity = activity as SendFundsActivity
        activity.setContentHidden(false)
    }

    /**
     * The reverse of showEmpty: back presses are captured by the search callback again and the
     * host activity's content is hidden.
     */
    override fun onRetry() {
        backPressedCallback.isEnabled = true
        val activity = activity as SendFundsActivity
        activity.setContentHidden(true)
    }

    /**
     * Removes any completion listener, such as a pending RefreshCallback, from the presenter.
     */
    override fun onRetry2() {
        (get_array() as PaymentView).setOnCompleteListener(null)
    }

    /**
     * Closes the host activity, reporting RESULT_OK to its caller.
     */
    override fun showError() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Delegates sharing to ReferralCodeFragment; the link it reports is passed on to
     * promoCodeSetter.
     */
    override fun showConfirmation( title: String?, message: String, promoCodeSetter: PromoCodeSetter ) {
        ReferralCodeFragment.shareReferralLink(requireContext(), title, message) { referralLink ->
            promoCodeSetter.invoke(referralLink)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for the fragment's onCreateOptionsMenu to be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_contacts_activity, menu)
        super.onCreateOptionsMenu(menu, menuInflater)
        val menuItem = menu.findItem(R.id.action_seach_contacts)
        val searchView: View? = menuItem.actionView
        // The action view must be a SearchView; the cast throws otherwise.
        this.searchView = searchView as SearchView

        searchView.show()
        // One listener object from the presenter receives query text, close and search-click
        // events alike.
        val searchListener = (get_array() as PaymentView).getPagedItems()
        this@JalnoRenFragment.searchView?.setOnQueryTextListener(searchListener)
        this@JalnoRenFragment.searchView?.setOnCloseListener(searchListener)
        this@JalnoRenFragment.searchView?.setOnSearchClickListener(searchListener)
    }

    /**
     * Inflates the layout and verifies eight views exist, throwing a NullPointerException that
     * names the first missing ID. Only the root, list, error image, progress view and swipe layout
     * are kept in the binding; the other three are only checked for presence.
     */
    override fun onCreateView( layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle? ): View {
        val view = layoutInflater.inflate(R.layout.fragment_send_to_friends, viewGroup, false)
        val resolvedId = view.findViewById<RecyclerView>( R.id.contactsContainer )
        if (resolvedId != null) {
            val resolvedId1 = view.findViewById<ImageView>( R.id.contacts_error_image )
            if (resolvedId1 != null) {
                val resolvedId2 =view.findViewById<PaymentProgressView> ( R.id.contacts_payment_progress_view )
                if (resolvedId2 != null) {
                    val resolvedId3 =view.findViewById<LinearLayout>( R.id.layout_referral_code )
                    if (resolvedId3 != null) {
                        val resolvedId4 =view.findViewById<SwipeRefreshLayout> ( R.id.swipeRefreshLayout )
                        if (resolvedId4 != null) {
                            val resolvedId5 =view.findViewById<TextView> ( R.id.text_view_referral_code )
                            if (resolvedId5 != null) {
                                val resolvedId8 =view.findViewById<TextView>(   R.id.text_view_see_more )
                                if (resolvedId8 != null) {
                                    val resolvedId9 = view.findViewById<TextView>( R.id.tvJalnoRenPrimary )
                                    if (resolvedId9 != null) {
                                        // The root view is assumed to be a FrameLayout; the cast
                                        // throws if the layout changes its root type.
                                        val rootLayout = view as FrameLayout
                                        this.binding = FragmentBinding(
                                            rootLayout,
                                            resolvedId,
                                            resolvedId1,
                                            resolvedId2,
                                            resolvedId4
                                        )
                                        return rootLayout
                                    } else {
                                        val str2 =
                                            "Missing required view with ID: " + view.resources.getResourceName(R.id.tvJalnoRenPrimary)
                                        throw NullPointerException(str2)
                                    }
                                } else {
                                    val str82 =
                                        "Missing required view with ID: " + view.resources.getResourceName(R.id.text_view_see_more)
                                    throw NullPointerException(str82)
                                }
                            } else {
                                val str5 =
                                    "Missing required view with ID: " + view.resources.getResourceName(R.id.text_view_referral_code)
                                throw NullPointerException(str5)
                            }
                        } else {
                            val str4 =
                                "Missing required view with ID: " + view.resources.getResourceName(R.id.swipeRefreshLayout)
                            throw NullPointerException(str4)
                        }
                    } else {
                        val str3 =
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.layout_referral_code)
                        throw NullPointerException(str3)
                    }
                } else {
                    val str6 =
                        "Missing required view with ID: " + view.resources .getResourceName(R.id.contacts_payment_progress_view)
                    throw NullPointerException(str6)
                }
            } else {
                val str79 = "Missing required view with ID: " + view.resources . getResourceName(R.id.contacts_error_image)
                throw NullPointerException(str79)
            }
        } else {
            val str791 = "Missing required view with ID: " + view.resources .getResourceName(R.id.contactsContainer)
            throw NullPointerException(str791)
        }
    }

    override fun onViewCreated( view: View, bundle: Bundle? ) {
        super.onViewCreated(view, bundle)
        // Clears and collapses the search view on back while the search is active.
        this.backPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                searchView?.setQuery("", false)
                searchView?.isIconified = true
            }
        }

        val activity = activity
        if (activity != null) {
            val onBackPressedDispatcher =
                activity.onBackPressedDispatcher
            if (onBackPressedDispatcher != null) {
                // Registered against viewLifecycleOwner, so the callback is removed when the view
                // is destroyed and is added again for each new view.
                onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner, backPressedCallback
                )
            }
        }
    }

    override fun onActivityResult( requestCode: Int, resultCode: Int, intent: Intent? ) {
        (get_array() as PaymentView).handleActivityResult(requestCode, resultCode, intent)
        // The analytics below are logged for any result code on this request, including a
        // cancelled one.
        if (requestCode == RC_INVITE) {
            AnalyticsLogger.logEvent(InviteFriendViaLinkFinishedEvent())
            AnalyticsLogger.logValue(
                "Invite Friend Via Link Finished Count",
                1.0
            )
            AnalyticsLogger.logProperty(
                FirstTimeInviteFriendViaLinkFinishedProperty(),
                true
            )
            AnalyticsLogger.logProperty(
                LastTimeInviteFriendViaLinkFinished(),
                false
            )
            AnalyticsLogger.logPropertyValue(
                AnalyticsLogger.NamedProperty("Referred Friend"),
                false
            )
        }
    }

    private fun showDmsBottomSheet() {
        val view = LayoutInflater.from(this.context).inflate(R.layout.view_dms_bottom_sheet, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        // Declared before the adapter so the click lambda can capture it; it is assigned after the
        // sheet is created, which happens before any row can be tapped.
        var dialog: Dialog? = null

        // Picking a row closes the sheet, then hands the contact to the presenter.
        val adapter = DmsAdapter(requireContext()) { contact ->
            dialog?.dismiss()
            (get_array() as PaymentView).onContactSelected(contact)
        }
        recyclerView.adapter = adapter

        val bottomSheet = BottomSheet.Builder(context).setView(view).create()
        dialog = bottomSheet
        bottomSheet.show()
        (get_array() as PaymentView).showDialog(object : ContactsCallback {
            // Sets brands to null on each loaded contact object itself, then shows the contacts in
            // a new list.
            override fun onContactsLoaded(items: List<PhoneContact>) {
                val normalizedItems = ArrayList<PhoneContact>()
                for (item in items) {
                    item.brands = null
                    normalizedItems.add(item)
                }
                adapter.items = normalizedItems
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Updates the referral row at position 0. If no link was set and one arrives, the row is
     * inserted; in every other case, including a link being cleared to null, position 0 is
     * reported as changed.
     */
    override fun showMessage(message: String?) {
        val shouldInsert = adapter.referralLink == null && message != null
        adapter.referralLink = message
        if (shouldInsert) {
            adapter.notifyItemInserted(0)
        } else {
            adapter.notifyItemChanged(0)
        }
    }

    /**
     * Lets the presenter deliver the contacts for the bottom sheet opened by showDmsBottomSheet.
     */
    interface ContactsCallback {
        fun onContactsLoaded(items: List<PhoneContact>)
    }


    // Stops the swipe-to-refresh indicator once loading completes.
    private class RefreshCallback(private val binding: FragmentBinding) : PaymentView.CompleteListener {
        /**
         * Uses the binding captured when the swipe listener was set up, not the fragment's current
         * one.
         */
        override fun onComplete() {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

}
