/*
 * Shows the order confirmation screen. It inflates a binding, gets the view model from the
 * injected factory, wires up toolbar navigation and binds the view model to the layout. From the
 * navigation arguments, it gives the order details to the view model and sets two texts: the
 * joined address, and either a fee note or a no-charge message. When the view model issues a card,
 * the card is wrapped and delivered under "result-key-order". Dialog requests go to
 * daldaLixManager's observer.
 */
package com.galnobex.payment_cards.veltanex.confirmation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.ui.click.IndexedClickListener
import com.galnobex.R
import app.databinding.ToolbarActionBinding as FragmentOrderPhysicalCardConfirmationBinding
import extensions.deliverResult
import fragment.state.DaldaLixManager
import javax.inject.Inject
import money2.formatDefault
import orderconfirmation.BaseBindingFragment
import veltanex.OrderPhysicalCardConfirmationFragmentArgs
import veltanex.OrderPhysicalCardConfirmationViewModel
import org.parceler.Parcels

class OrderPhysicalCardConfirmationFragment : BaseBindingFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentOrderPhysicalCardConfirmationBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    lateinit var viewModel: OrderPhysicalCardConfirmationViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(OrderPhysicalCardConfirmationViewModel::class.java)

        // The manager is added to the view lifecycle, not the fragment's, so it follows each
        // creation and destruction of the view.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)

        (m2_2.l(this) as FragmentOrderPhysicalCardConfirmationBinding?)
            ?.apply {
                // If no binding is found, the "?: return" after this block skips all remaining
                // setup, so no observers, details or texts are set.
                setLifecycleOwner(viewLifecycleOwner)

                toolbar.setNavigationOnClickListener(
                    IndexedClickListener(this@OrderPhysicalCardConfirmationFragment, 5)
                )

                item = viewModel
            } ?: return

        // The arguments are read lazily from the fragment's bundle. Reading navArgs.value again
        // below returns the same cached object.
        val navArgs = navArgs<OrderPhysicalCardConfirmationFragmentArgs>()
        val arguments = navArgs.value

        viewModel.issuedCard.observe(viewLifecycleOwner) {
            // Parcels.wrap lets the issued card go into a Bundle under "ordered-card".
            val bundle = Bundle().apply {
                putParcelable("ordered-card", Parcels.wrap(it))
            }
            deliverResult(bundle, this, "result-key-order")
        }

        viewModel.dialog.observe(
            viewLifecycleOwner,
            daldaLixManager.stateRequestObserver
        )

        val details = navArgs.value.orderDetails
        viewModel.orderDetails = details

        val encryptedPin = details.encryptedCardPin

        // Null fields are dropped and an empty addressLine2 counts as null. For example, "DE",
        // "Berlin", "Main 1", "" and "10115" become "DE, Berlin, Main 1, 10115".
        viewModel.mutableErrorMessage.m(
            listOfNotNull(
                details.countryCode,
                details.city,
                details.addressLine1,
                details.addressLine2?.ifEmpty { null },
                details.zipCode
            ).joinToString(", ")
        )

        // With a fee, the confirmation string is formatted with the fee's default money format.
        // With a null fee, the fixed "you won't be charged" string is used instead.
        viewModel.mutableButtonText.m(
            arguments.fee?.let {
                with(viewModel) {
                    argKey(R.string.by_confirming_the_order_info) formatWith it.formatDefault()
                }
            } ?: viewModel.getValue(R.string.you_wont_be_charged)
        )
    }
}
