/*
 * Turns order flow events into navigation inside the nav host. Child fragment results under each
 * of navRouter's result keys go to one shared listener, and navRouter's live data emits
 * OrderFlowEvent values that this fragment maps to destinations. An entered address leads to the
 * PIN step, a confirm event leads to the confirmation screen with details and fee in a bundle, and
 * a started order leads to the finished screen. A completed order hands the card back to the
 * activity under "result-key-card". The listeners and the observer are tied to the view lifecycle,
 * so they are registered again each time the view is recreated.
 */
package com.galnobex.payment_cards.veltanex

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.payment_cards.domain.model.OrderPhysicalCardDetails
import androidx.navigation.navOptions as buildNavOptions
import extensions.deliverResult
import java.io.Serializable
import javax.inject.Inject
import app.callbacks4.TaggedCallback
import app.navoptions.navOptions as extendNavOptions
import veltanex.OrderPhysicalCardConfirmationFragmentArgs
import app.paymentcard.order.BaseFragment
import app.paymentcard.order.navOptionsSetup as NavOptionsSetup
import app.paymentcard.order.navigateToAddressEntry as NavigateToAddressEntry
import app.paymentcard.order.OrderFlowEvent
import app.paymentcard.order.OrderResultsSource
import app.paymentcard.order.PhysicalCardOrderNames
import org.parceler.Parcels

class OrderPhysicalCardNavHostFragment : BaseFragment() {

    @Inject
    lateinit var navRouter: OrderResultsSource

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val names = PhysicalCardOrderNames()

        // The same listener object is reused for every result key, so all child results reach
        // navRouter through one instance.
        val listener = TaggedCallback(navRouter, 17)
        navRouter.resultKeys.forEach {
            childFragmentManager.setFragmentResultListener(it, viewLifecycleOwner, listener)
        }

        navRouter.resultLiveData.observe(viewLifecycleOwner) {
            val navController = this.navController
            // These options are rebuilt for each emitted event and shared by the confirmation and
            // finished steps; the PIN step does not use them.
            val navOptions = buildNavOptions(NavOptionsSetup)

            val navigateToConfirmation = { details: OrderPhysicalCardDetails, fee: Money ->
                val arguments = OrderPhysicalCardConfirmationFragmentArgs(details, fee)
                // Each argument goes in as Parcelable or Serializable, whichever its type implements
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(OrderPhysicalCardDetails::class.java)) {
                    bundle.putParcelable("orderDetails", arguments.orderDetails as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(OrderPhysicalCardDetails::class.java)) {
                        throw UnsupportedOperationException(
                            OrderPhysicalCardDetails::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("orderDetails", arguments.orderDetails as Serializable)
                }
                if (Parcelable::class.java.isAssignableFrom(Money::class.java)) {
                    bundle.putParcelable("fee", arguments.fee as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Money::class.java)) {
                        throw UnsupportedOperationException(
                            Money::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("fee", arguments.fee as Serializable)
                }
                navController.navigate(
                    R.id.orderPhysicalCardConfirmationFragment,
                    bundle,
                    navOptions
                )
            }

            // The finished step combines the shared options with NavigateToAddressEntry, so its
            // transition setup differs from the confirmation step's.
            val navigateToNextStep = {
                navController.navigate(
                    R.id.orderPhysicalCardFinishedFragment,
                    null,
                    extendNavOptions(navOptions, NavigateToAddressEntry)
                )
            }

            // A null options value is passed here, so the shared nav options built above do not
            // affect this transition.
            val navigateToEnterPin = {
                navController.navigate(
                    R.id.action_enterPhysicalCardDeliveryAddressFragment_to_enterPhysicalCardPinFragment,
                    Bundle(),
                    null
                )
            }

            // The card may be null. Parcels.wrap lets the response travel in a Bundle, and the
            // result key matches the one OrderPhysicalCardActivity listens on.
            val navigateBackWithCard = { card: PaymentCardResponse? ->
                val bundle = Bundle()
                bundle.putParcelable("key-card", Parcels.wrap(card))
                deliverResult(bundle, this, "result-key-card")
            }

            when (it) {
                OrderFlowEvent.AddressEntered -> navigateToEnterPin()
                is OrderFlowEvent.ConfirmOrder -> navigateToConfirmation(
                    it.orderPhysicalCardDetails,
                    it.deliveryFee
                )
                OrderFlowEvent.OrderStarted -> navigateToNextStep()
                is OrderFlowEvent.OrderCompleted -> navigateBackWithCard(it.card)
            }
        }
    }
}
