/*
 * Shows the confirmation screen for a vignette order and starts payment authorization whenever the
 * view model emits an order total. onViewCreated binds the view model to the layout and registers
 * a back-press hook that logs abandonment. It then observes orderTotal, and each emission shows an
 * AuthorizePaymentDialogFragment whose authorize step ends in viewModel.onPaymentAuthorized. The
 * order comes from navigation arguments and becomes display rows in viewModel.items.
 * daldaLixManager follows the view lifecycle and also receives mutableMessage updates.
 */
package com.galnobex.vignettes.buy.confirm_order.ui

import analytics.events.AnalyticsLogger
import analytics.events.SharedUtils
import analytics.vignette.VignetteDetailsConfirmationAbandoned
import android.melon.com.database.core.CoreUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.DetailsBinding2
import app.payment.authorize.AuthorizePaymentCoroutine
import app.payment.authorize.AuthorizePaymentDialogFragment
import app.payment.authorize.AwaitActionCoroutine
import app.payment.authorize.PaymentAuthorization
import app.payment.authorize.PaymentFlowCoroutine
import app.payment.authorize.PaymentSubmitCoroutine
import app.support2.LottieAndCacheHelper
import com.galnobex.R
import com.galnobex.security.authentication.payment.ui.AuthorizePaymentObserver
import com.galnobex.security.authentication.payment.ui.DefaultAuthPaymentPayload
import fragment.state.DaldaLixManager
import fragments2.OrderDetailRow
import java.util.Locale
import javax.inject.Inject
import logging.AppLogger
import seldalor.BaseVignetteOrderConfirmationFragment
import seldalor.OrderResultHandler
import seldalor.VignetteOrderConfirmationFragmentArgs
import seldalor.VignetteOrderConfirmationViewModel

class VignetteOrderConfirmationFragment :
    BaseVignetteOrderConfirmationFragment() {

    /**
     * Used in onViewCreated to obtain a view model scoped to this fragment.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Added as an observer of the view lifecycle and supplies the observer for mutableMessage.
     */
    @Inject
    internal lateinit var daldaLixManager: DaldaLixManager

    /**
     * Assigned in onViewCreated, so reading it earlier throws an uninitialized-property error.
     */
    internal lateinit var viewModel: VignetteOrderConfirmationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        return DetailsBinding2.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on viewLifecycleOwner, so it follows the view's lifetime, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        viewModel = ViewModelProvider(this, viewModelFactory)[VignetteOrderConfirmationViewModel::class.java]
        // If this yields null, the rest of setup is skipped: no back handler, observers or rows.
        val binding = m2_2.l(this) as DetailsBinding2? ?: return
        // Logs the loading flag, or false while it is unset. The callback removes itself before
        // re-dispatching, so the repeated press goes to the next handler instead of back into this
        // one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            AnalyticsLogger.logEvent(VignetteDetailsConfirmationAbandoned(viewModel.loading.value ?: false))
            remove()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Navigating up from the toolbar bypasses the back dispatcher, so no abandonment event is
        // logged there.
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // Each emission builds a new request, so a repeated total can show the dialog again once
        // the previous one is gone.
        viewModel.orderTotal.observe(viewLifecycleOwner) {
            val (amount, uri, hash) = it

            // Always reports success once the view model call returns.
            val callback: suspend (PaymentAuthorization, String) -> Boolean = { payment, pin ->
                // hands the authorization over to the view model
                viewModel.onPaymentAuthorized(payment, pin)
                true
            }

            AppLogger.getInstance().log("authorize payment from fragment")
            val payload = DefaultAuthPaymentPayload
            val paymentFlow = PaymentFlowCoroutine(callback)
            AppLogger.getInstance().log("authorize payment from fragment")

            val fragmentManager = childFragmentManager
            val owner = viewLifecycleOwner
            val request = AuthorizePaymentCoroutine(amount, payload, uri, null, hash)
            AppLogger.getInstance().log("authorize payment")
            // The simple class name serves both to look up an open dialog and to show the new one.
            val tag = AuthorizePaymentDialogFragment::class.simpleName
            // only one authorization dialog at a time
            if (fragmentManager.findFragmentByTag(tag) == null) {
                // A new AuthorizePaymentObserver is added each time a dialog is shown.
                owner.lifecycle.addObserver(AuthorizePaymentObserver(fragmentManager, tag))
                val dialog = AuthorizePaymentDialogFragment()
                dialog.setStyle(0, R.style.Theme_Phyre_DialogFragment_FillWindow_SlideUpDown)
                dialog.paymentInfoProvider = AwaitActionCoroutine(request::invoke)::invoke
                // pin is force-unwrapped, so a null pin from the dialog throws a
                // NullPointerException.
                dialog.onAuthorizeCallback = { state, pin, data -> PaymentSubmitCoroutine(state, pin!!, data, paymentFlow::invoke)() }
                dialog.resultCallback = OrderResultHandler(this@VignetteOrderConfirmationFragment)
                dialog.show(fragmentManager, tag)
            }
        }

        // Messages from the view model are routed to daldaLixManager's observer.
        viewModel.mutableMessage.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        val args by navArgs<VignetteOrderConfirmationFragmentArgs>()
        val order = args.orderDetails
        // Set before the rows are built, because the rows and the view model read the same order.
        viewModel.order = order
        // Rows keep a fixed order: country, plate, category, duration, start and end date. The
        // country name uses the device's default locale. The category row joins two looked-up
        // strings with ", ", so type "A" and category "B" give "A, B".
        val items = SharedUtils.varargsToArrayList<OrderDetailRow.Item>(
            OrderDetailRow.Item(
                title = viewModel.getValue(R.string.vignettes_details_country_of_registration),
                value = order.order.countryCode.toLocale().getDisplayCountry(Locale.getDefault())
            ),
            OrderDetailRow.Item(
                title = viewModel.getValue(R.string.vignettes_details_plate_number),
                value = order.order.vehicleLicensePlate
            ),
            OrderDetailRow.Item(
                title = viewModel.getValue(R.string.vignettes_details_vehicle_category),
                value = CoreUtils.concatThree(
                    viewModel.getStringForKey(order.order.vehicleTypeCode),
                    ", ",
                    viewModel.getStringForKey(order.order.vehicleCategory)
                )
            ),
            OrderDetailRow.Item(
                title = viewModel.getValue(R.string.vignettes_details_duration),
                value = viewModel.getStringForKey(order.order.durationCode)
            ),
            OrderDetailRow.Item(
                title = viewModel.getValue(R.string.vignettes_details_starts_from),
                value = LottieAndCacheHelper.formatJavaDate(
                    order.order.validFrom,
                    "dd.MM.yyyy"
                )
            ),
            OrderDetailRow.Item(
                title = viewModel.getValue(R.string.vignettes_details_end_date),
                value = LottieAndCacheHelper.formatJavaDate(
                    order.order.validTo,
                    "dd.MM.yyyy"
                )
            )
        )
        // The email row is appended last and only when email is non-null; an empty string still
        // adds a row.
        order.order.email?.let {
            items.add(
                OrderDetailRow.Item(
                    title = viewModel.getValue(R.string.login_email_input_hint),
                    value = it
                )
            )
        }
        // Assigns through LiveData's setValue, which must run on the main thread, as onViewCreated
        // does.
        viewModel.items.value = items
    }

    companion object {
        internal const val parentChildNavController = 0
    }
}
