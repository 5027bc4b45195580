/*
 * Presenter for a retailer list shown in RetailersFragment, which it registers itself on when
 * constructed. loadRetailers fills the fragment's adapter, either from cached retailers or from a
 * remote chain built on the repository's gateway, and falls back to the empty state on no data or
 * error. A selected retailer or notification extras open RetailerNewsActivity. onDestroy clears
 * view, and every callback checks view first, so results that arrive later are dropped.
 */
package retailers.presenter

import android.content.Intent
import android.melon.com.database.entity.RetailerEntity
import android.os.Bundle
import androidx.fragment.app.l_2
import analytics3.AnalyticsLogger
import analytics3.DataLayerUtils
import app.home.retailers.RetailerInteractor
import app.home.retailers.RetailerRepository
import app.home.retailers.RetailersResultConsumer
import app.home.retailers.RetailersSyncHandler
import app.reactive2.RxAdapters
import app.retailer.state.RetailerState
import com.galnobex.R
import com.galnobex.ui.save.news.retailer_news.view.RetailerNewsActivity
import com.galnobex.ui.save.news.retailers.model.UnableToProvideRetailersException
import com.galnobex.ui.save.news.retailers.view.RetailersFragment
import app.dialogs.ErrorDialog
import remote.RemoteSyncDataSource as RetailersGateway
import remote.RetailersResponseMapper
import retailers.contract.PresenterContract
import retailers.contract.ViewContract
import retailers.tracking.RetailersTracker

class RetailersPresenter(var view: ViewContract?, repository: RetailerRepository,
                         private val tracker: RetailersTracker) : PresenterContract {

    /**
     * The same repository object, held through its RetailerInteractor interface; loadRetailers
     * casts it back to RetailerRepository.
     */
    private val interactor: RetailerInteractor = repository

    /**
     * The view must be a RetailersFragment; any other ViewContract throws ClassCastException here
     * at construction.
     */
    init {
        (view as RetailersFragment).presenter = this
    }

    override fun onRetailerSelected(retailer: RetailerEntity) {
        // context!! throws if the fragment is no longer attached.
        val context = (view as RetailersFragment).context!!
        val intent = Intent(context, RetailerNewsActivity::class.java)
        intent.putExtra("retailer_id_extra", retailer.retailerId)
        context.startActivity(intent)

        val retailerId: String = retailer.retailerId
        val retailerName: String = retailer.name
        val trackingContext = tracker.context
        // Inside apply, this is the Bundle. Each AnalyticsLogger call fills it, while each
        // DataLayerUtils call fills map. Both record id, name and screen name under the same event
        // and action resources.
        val bundle = Bundle().apply {
            val map = hashMapOf<String, Any?>()
            DataLayerUtils.putResourceString(trackingContext, map, R.string.tm_key_retailer_id, retailerId)
            DataLayerUtils.putResourceString(trackingContext, map, R.string.tm_key_retailer_name, retailerName)
            AnalyticsLogger.putStringIfPresent(trackingContext, this, R.string.tm_key_retailer_id, retailerId)
            AnalyticsLogger.putStringIfPresent(trackingContext, this, R.string.tm_key_retailer_name, retailerName)
            val screenName = tracker.screenName
            DataLayerUtils.putResourceString(trackingContext, map, R.string.tm_key_screen_name, screenName)
            AnalyticsLogger.putStringIfPresent(trackingContext, this, R.string.tm_key_screen_name, screenName)
            DataLayerUtils.pushEvent2(trackingContext, R.string.tm_event_offers, R.string.tm_action_select_retailer, map)
            AnalyticsLogger.logEvent(trackingContext, R.string.tm_event_offers, R.string.tm_action_select_retailer, this)
        }
    }

    /**
     * Acts only when the started-from-notification flag is true. A null message opens the news
     * screen, and any other message is shown in an ErrorDialog.
     */
    override fun handleNotificationIntent(notification: Bundle?) {
        if (notification == null) {
            return
        }
        if (notification.getBoolean("is_started_from_notification_extra", false)) {
            // Clearing the flag makes a second call with the same bundle do nothing.
            notification.remove("is_started_from_notification_extra")
            val errorMessage = notification.getString("message_extra")
            if (errorMessage == null) {
                val retailerId = notification.getString("retailer_id_extra")
                val offerId = notification.getString("offer_id_extra")
                val bundle = l_2.b("retailer_id_extra", retailerId)
                // The flag is set again on the outgoing bundle only when an offer id exists, so
                // the flag and offer id always travel together.
                offerId?.let {
                    bundle.putBoolean("is_started_from_notification_extra", true)
                    bundle.putString("offer_id_extra", offerId)
                }
                // The view is required to still be attached here
                val context = (view!! as RetailersFragment).context!!
                context.startActivity(Intent(context, RetailerNewsActivity::class.java).putExtras(bundle))
            } else {
                val context = view as RetailersFragment

                ErrorDialog(context.activity, errorMessage).show()
            }
        }
    }

    override fun loadRetailers() {
        val callback = object : RetailerInteractor.Callback {
            override fun onSuccess(retailers: List<RetailerEntity>) {
                // view is null after onDestroy, and a late result is ignored then.
                if (view != null) {
                    if (retailers.isNotEmpty()) {
                        val states = retailers.map { RetailerState(it) }
                        val adapter = (view as RetailersFragment).adapter
                        val items = adapter.items
                        // The existing list is reused or a new one created; either way old rows
                        // are cleared first. With 3 retailers the adapter ends with 4 items, the
                        // last being the empty RetailerState().
                        if (items != null) {
                            items.clear()
                        } else {
                            adapter.items = ArrayList<RetailerState>()
                        }
                        adapter.items!!.addAll(states)
                        // Extra item appended after the retailers
                        adapter.items!!.add(RetailerState())
                        adapter.notifyDataSetChanged()
                    } else {
                        (view as RetailersFragment).showEmptyState()
                    }
                }
            }

            override fun onError(e: UnableToProvideRetailersException) {
                if (view != null) {
                    (view as RetailersFragment).showEmptyState()

                    // The empty state is always shown, but the dialog only when the fragment is
                    // marked visible to the user.
                    if ((view as RetailersFragment).userVisibleHint) {
                        ErrorDialog((view as RetailersFragment).activity, R.string.connectivity_problems_error).show()
                    }
                }
            }
        }

        val repository = interactor as RetailerRepository
        val retailers = repository.loadRetailers()
        // Cached retailers are used only when present and already carrying a brand logo
        val isCacheUsable = retailers.isNotEmpty() && retailers[0].brandLogo.isNotEmpty()
        if (isCacheUsable) {
            // On the cache path the callback runs synchronously, before loadRetailers returns.
            callback.onSuccess(retailers)
        } else {
            // Remote path: the response passes through RetailersResponseMapper, then
            // RetailersSyncHandler on the repository, and ends in RetailersResultConsumer, which
            // holds the same callback and repository.
            val gateway = repository.repository as RetailersGateway
            val fetched = sj0.l_2(gateway.api.getRetailers(), RetailersResponseMapper(gateway)::invoke)
            val syncHandler = RetailersSyncHandler(repository)
            val synced = sj0.l_2(fetched, RxAdapters.FunctionWrapper(syncHandler)).f(fj0.a_2.a())
            val consumer = RetailersResultConsumer<Any>(callback, repository)
            synced.a(mj0.f_2(consumer, kj0.a_2.e))
        }
    }

    /**
     * Nulling view is what the callbacks' null checks rely on to drop late results.
     */
    override fun onDestroy() {
        view = null
    }
}
