/*
 * A screen where the user picks phone contacts, sees an estimated referral reward for them and
 * shares a referral code. The activity is the ReferralView for a PromoCodePresenter built in
 * createPresenter. setupViews wires the list, the adapter and a forever-observer on the referral
 * code info, and setupListeners hooks up refresh and the invite button. The presenter then drives
 * the screen through the show and hide methods, and the adapter's onContactsChanged callback
 * recomputes earnings and the invite button on each selection change. The search view exists only
 * after onCreateOptionsMenu, and analytics are logged on creation and when a result with request
 * code 55 returns.
 */
package com.galnobex.ui.referrals.invite_friends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeInviteFriendFinished
import analytics.events.FirstTimeInviteFriendStarted
import analytics.events.InviteFriendFinishedEvent
import analytics.events.InviteFriendStartedEvent
import analytics.events.LastTimeInviteFriendStartedProperty
import analytics.events.LastTimeInviteFriendsFinished

import contacts2.groupContactsByBrand
import app.jalnoren.ContactsAdapter
import app.contacts.ContactRepository
import databinding.FragmentInviteFriendsReferralCodeBinding
import app.settings2.hide
import app.settings2.lazyActivityView
import app.settings2.setSafeClickListener
import app.settings2.show
import app.referral.ChangeObserver
import domain.profile.ProfileFlowProvider
import app.referral.ContactsLoadCallback
import app.referral.ErrorHandler
import app.referral.ErrorToResult
import app.referral.PromoCodePresenter
import app.referral.PromoCodeShareHandler
import referral.ReferralBaseActivity
import app.referral.ReferralCallbacks
import app.livedata3.ObserverHolder
import app.referral.ReferralView
import app.referral.ResultMapper
import app.referral.ShowSuccessState
import com.bumptech.glide.Glide
import com.galnobex.R
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.network_2.PhyreRepository
import com.galnobex.ui.payment.custom_view.PaymentProgressView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import contacts2.PhoneContact
import javax.inject.Inject

class InviteFriendsReferralCodeActivity : ReferralBaseActivity<PromoCodePresenter>(), ReferralView {

    private val earningsView by lazyActivityView<TextView>(R.id.text_view_earnings)

    val contactsRecycler by lazyActivityView<RecyclerView>(R.id.recycle_view_contacts)

    private val swipeRefreshView by lazyActivityView<SwipeRefreshLayout>(R.id.swipe_to_refresh_view)
    private val inviteButton by lazyActivityView<Button>(R.id.button_invite)
    private val paymentProgressView by lazyActivityView<PaymentProgressView>(R.id.contacts_payment_progress_view)

    /**
     * Assigned in setupViews; onActivityResult and showFailure read it, so reaching them before
     * setupViews throws UninitializedPropertyAccessException.
     */
    lateinit var loadingErrorSuccessDisplayer: LoadingErrorSuccessDisplayer

    /**
     * Must be injected before createPresenter runs, because it is handed straight to the
     * presenter.
     */
    @Inject lateinit var getUserProfileUseCase: ProfileFlowProvider

    /**
     * Each call builds a new ContactRepository bound to this activity and passes it to the
     * presenter with the injected profile provider and PhyreRepository.
     */
    override fun createPresenter(context: Context, intent: Intent): PromoCodePresenter {
        val contactManager = ContactRepository(this)
        return PromoCodePresenter(this, contactManager, getUserProfileUseCase, PhyreRepository)
    }

    override fun setupListeners() {
        paymentProgressView.setup(ReferralCallbacks(this))
        // Pull-to-refresh reloads contacts; hideLoading later turns the spinner off.
        swipeRefreshView.setOnRefreshListener { loadContacts() }
        // Nothing happens unless the presenter reports a promo code and the referral info LiveData
        // already holds data. Profile updates are mapped to a result, and ErrorToResult turns
        // stream errors into a result value, so PromoCodeShareHandler receives failures as values;
        // the empty error lambda only covers errors that still get through.
        inviteButton.setSafeClickListener {
            val presenter = presenter
            if (presenter.isPromoCodeAvailable()) {
                val info = presenter.promocodeInfo.value?.data
                if (info != null) {
                    val disposable = presenter.getUserProfileUseCase.observeProfile()
                        .map(ResultMapper()::invoke)
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(ErrorToResult()::invoke)
                        .subscribe(PromoCodeShareHandler(info, presenter)::invoke, { })
                    // The subscription is kept in the presenter's disposables, not held by the
                    // activity.
                    presenter.disposables.add(disposable)
                }
            }
        }
    }

    override fun loadContacts() {
        val presenter = presenter
        // Loading only shows if a view is attached to the presenter; otherwise the fetch still
        // starts.
        presenter.getAttachedView()?.showLoading()
        presenter.contactRepository.fetch(ContactsLoadCallback(presenter), false)
    }

    override fun setupViews() {
        loadingErrorSuccessDisplayer = LoadingErrorSuccessDisplayer(this, supportFragmentManager)
        // Registered with the lifecycle so the displayer follows this activity's lifecycle events.
        lifecycle.addObserver(loadingErrorSuccessDisplayer)

        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        with(contactsRecycler) {
            layoutManager = LinearLayoutManager(this@InviteFriendsReferralCodeActivity)
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            addOnScrollListener(ScrollListener())
        }

        // The adapter must exist before onContactsChanged is assigned below.
        adapter = ContactsAdapter(this, Glide.with(this))
        contactsRecycler.adapter = adapter

        // Runs on every selection change. If no promo code is available it does nothing, and
        // presenter.items is not updated either.
        adapter.onContactsChanged = { contacts ->
            val presenter = presenter
            if (presenter.isPromoCodeAvailable()) {
                presenter.items = contacts
                // Earnings are count times reward, e.g. 3 contacts at 2.5 gives 7.5, printed as
                // "7.50" plus the currency; a missing reward gives 0.00.
                val count = contacts.size.toDouble()
                val amount = presenter.promocodeInfo.value?.data
                    ?.rewardAmount?.value?.toDouble() ?: 0.0
                val totalAmount = count * amount
                // The decimal separator is always shown as a dot
                presenter.getAttachedView()?.showEarnings(
                    "%.2f %s".format(
                        totalAmount,
                        presenter.promocodeInfo.value?.data?.rewardAmount?.currency
                    ).replace(",", ".")
                )
                // An empty selection hides the button; otherwise the button shows the count.
                if (contacts.isNotEmpty()) {
                    presenter.getAttachedView()?.showInviteButton()
                    presenter.getAttachedView()?.showInviteCount(contacts.size)
                } else {
                    presenter.getAttachedView()?.hideInviteButton()
                }
            }
        }

        swipeRefreshView.setColorSchemeResources(
            R.color.accent,
            R.color.error,
            R.color.grey900
        )

        val titleText = getString(R.string.screen_title_invite_friends_with_referral_code)

        // The tag "title_view" is how hideTitle and showTitle find this header later.
        val headerBar = TextView(this)
        headerBar.tag = "title_view"
        headerBar.text = titleText
        headerBar.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            18f
        )
        headerBar.setTextAppearance(
            R.style.FontRegular
        )

        // Reads the theme's action bar height so the header matches it; if the attribute is
        // missing the height falls back to 0, and the TypedArray is recycled once read.
        val styledAttributes = theme.obtainStyledAttributes(
            intArrayOf(
                android.R.attr.actionBarSize
            )
        )
        val actionBarHeight = styledAttributes.getDimension(0, 0F).toInt()
        styledAttributes.recycle()

        headerBar.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            actionBarHeight
        )
        headerBar.gravity = Gravity.CENTER
        headerBar.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.grey900
            )
        )
        // The title is placed into the container that holds the action bar
        (((window.decorView.rootView as ViewGroup)
            .getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup).addView(headerBar)

        // Starting state: blank earnings, a button label with an empty count, and the button
        // hidden until contacts are selected.
        showEarnings("")
        showInviteCount(0)
        hideInviteButton()

        val presenter = presenter
        // The info comes from a caching repository whose network errors go to ErrorHandler. It is
        // stored on the presenter before observing starts, so the button and earnings code can
        // read it.
        val referralCodeInfo = presenter.repository.withCaching()
            .withCommonNetworkErrorHandler(ErrorHandler(presenter))
            .getReferralCodeInfo()
        presenter.promocodeInfo = referralCodeInfo
        val changeObserver = ObserverHolder(referralCodeInfo, ChangeObserver())
        // observeForever is not tied to a lifecycle, so the ObserverHolder is stored on the
        // presenter as a handle for removing the observer.
        referralCodeInfo.observeForever(changeObserver.observer)
        presenter.promocodeInfoSubscription = changeObserver
    }

    /**
     * A count of 0 fills the placeholder with an empty string instead of "0".
     */
    override fun showInviteCount(count: Int) { inviteButton.text = getString(R.string.invite_n_friends).format(when (count) {
        0 -> ""
        else -> count.toString()
    }) }

    override fun hideInviteButton() { inviteButton.hide() }

    override fun showEarnings(earnings: String) { earningsView.text = getString(R.string.estimated_earnings, earnings) }

    override fun showLoading() { paymentProgressView.setLoading(R.string.contacts_loading_message) }

    /**
     * Also stops the pull-to-refresh spinner started by a refresh.
     */
    override fun hideLoading() {
        paymentProgressView.showContent()
        swipeRefreshView.isRefreshing = false
    }

    override fun hideTitle() {
        // Finds the header added in setupViews by its tag.
        val headerBar = window.decorView.rootView
            .findViewWithTag<View>("title_view")

        headerBar.hide()
    }

    override fun showTitle() {
        val headerBar = window.decorView.rootView
            .findViewWithTag<View>("title_view")

        headerBar.show()
    }

    override fun clearSearch() {
        // Clears the query without submitting it, then collapses the search field.
        searchView?.setQuery("", false)
        searchView?.setIconified(true)
    }

    override fun showContactList(userContacts: ArrayList<PhoneContact>) {
        // Contacts are grouped by brand before the adapter gets them.
        adapter.contacts = userContacts.groupContactsByBrand()
        adapter.notifyDataSetChanged()

        contactsRecycler.show()
        // The search view is shown only once a list is on screen, and only if the menu has created
        // it.
        searchView?.show()
    }

    /**
     * Empties the list and the selected ids, hides the list, button and search, then shows a
     * connectivity error in the progress view.
     */
    override fun showErrorState() {
        hideLoading()
        contactsRecycler.hide()

        adapter.contacts = ArrayList()
        adapter.notifyDataSetChanged()
        adapter.selectedIds.clear()
        adapter.notifyDataSetChanged()

        hideInviteButton()
        clearSearch()

        searchView?.hide()

        paymentProgressView.show()
        paymentProgressView.setError(R.string.connectivity_problems_error)
    }

    override fun showInviteButton() { inviteButton.show() }

    /**
     * Only delegates to the base class.
     */
    override fun onStop() { super.onStop() }

    /**
     * Inflated with no parent and not attached; the base class decides where the root goes.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = FragmentInviteFriendsReferralCodeBinding.inflate(inflater, null, false)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_contacts_activity, menu)
        super.onCreateOptionsMenu(menu)

        // The search view is created here; the presenter's single searchListener handles query
        // text, close and search-click events.
        searchView = menu.findItem(R.id.action_seach_contacts).actionView as SearchView
        with(presenter) {
            val listener = searchListener
            searchView?.setOnQueryTextListener(listener)
            searchView?.setOnCloseListener(listener)
            searchView?.setOnSearchClickListener(listener)
        }
        // Returning true makes the menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up goes through onBackPressed, so it also collapses an open search first.
            android.R.id.home -> { onBackPressed(); return true }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // If the search field is expanded, back clears and collapses it instead of leaving the
        // screen.
        if (searchView != null && !searchView?.isIconified()!!) {
            clearSearch()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { super.onActivityResult(
        requestCode, resultCode, data)
        // On request code 55 the success state shows the reward text, and the finished event
        // records how many contacts are in presenter.items.
        if (requestCode == 55) {
            val rewardText = presenter.getRewardText()
            loadingErrorSuccessDisplayer.configureStateExtended(ShowSuccessState(this, rewardText))

            AnalyticsLogger.logEvent(InviteFriendFinishedEvent(presenter.items.size))
            AnalyticsLogger.logValue("Invite Friends Finished Count", 1.0)
            AnalyticsLogger.logProperty(FirstTimeInviteFriendFinished(), true)
            AnalyticsLogger.logProperty(LastTimeInviteFriendsFinished(), false)
            AnalyticsLogger.logPropertyValue(AnalyticsLogger.NamedProperty("Referred Friend"), false)
        }
    }

    override fun showFailure(error: Throwable) { loadingErrorSuccessDisplayer.showError(error) }

    /**
     * Started analytics are logged on every creation, after the base setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState)
        AnalyticsLogger.logEvent(InviteFriendStartedEvent())
        AnalyticsLogger.logValue("Invite Friends Started Count", 1.0)
        AnalyticsLogger.logProperty(FirstTimeInviteFriendStarted(), true)
        AnalyticsLogger.logProperty(LastTimeInviteFriendStartedProperty(), false)
    }

    /**
     * Set in setupViews; any access before that throws.
     */
    lateinit var adapter: ContactsAdapter
    /**
     * Stays null until onCreateOptionsMenu runs, which is why every use goes through a null check.
     */
    var searchView: SearchView? = null

    /**
     * Added to the recycler in setupViews, but scroll state changes do nothing.
     */
    class ScrollListener : RecyclerView.OnScrollListener() { override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) { } }
}
