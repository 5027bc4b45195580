/*
 * Shows a list of subscriptions bound to MyVelreNixViewModel and reacts to that view model's event
 * streams. Items from subscriptionItemsLive go to the adapter's differ, and adapter clicks call
 * back into the view model. A pay-all event starts payment authorization, and its outcome returns
 * to onPaymentAuthorized. Message events go to daldaLixManager, so it must be assigned before
 * onViewCreated. A result event is returned under the "my-ub-result" key, after which the screen
 * closes.
 */
package com.galnobex.utility_bills.manage_providers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.BaseFragment
import app.databinding.MyVelreNixBinding
import app.resources.ResourceProvider
import app.ui.click.IndexedClickListener
import b3.ViewFinder
import com.galnobex.R
import com.galnobex.security.authentication.payment.ui.DefaultAuthPaymentPayload
import com.galnobex.security.authentication.payment.ui.authorizePayment
import fragment.state.DaldaLixManager
import money2.format

class MyVelreNixFragment : BaseFragment() {

    val viewModel by viewModels<MyVelreNixViewModel>()

    lateinit var navigator: ResourceProvider
    lateinit var daldaLixManager: DaldaLixManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MyVelreNixBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no binding comes back, setup stops here, so nothing is observed and no load starts.
        val binding = m2_2.l(this) as MyVelreNixBinding? ?: return

        binding.toolbar.setNavigationOnClickListener(IndexedClickListener(this, 17))
        binding.toolbar.title = null

        // Both add callbacks go to the same handler, onAddUtilityBillSubscriptionClick.
        val adapter = VelreNixAdapter(
            viewLifecycleOwner,
            viewModel::onAddUtilityBillSubscriptionClick,
            viewModel::onAddUtilityBillSubscriptionClick,
            viewModel::onPaySubscriptionClicked,
            viewModel::onSubscriptionClick
        )

        // Lets LiveData expressions in the bound layout follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)

            this.adapter = adapter
        }

        binding.setViewModel(viewModel)

        // adapter.differ serves as the observer and receives each emitted item list.
        viewModel.subscriptionItemsLive.observe(viewLifecycleOwner, adapter.differ)

        // The event destructures into amount, fee, subscriptions and description; only the fee is
        // formatted into the title.
        viewModel.payAllEventsLive.observe(viewLifecycleOwner) { (amount, fee, subscriptions, description) ->
            val title = getString(R.string.utility_bills_authorize_payment_total_fee, fee.format())

            // The subscriptions are paid only once the user has authorized the payment
            authorizePayment(amount, DefaultAuthPaymentPayload, description, title) { authorization ->
                viewModel.onPaymentAuthorized(subscriptions, authorization)
            }
        }

        viewModel.messageEventsLive.observe(
            viewLifecycleOwner, daldaLixManager.stateRequestObserver
        )

        viewModel.resultEventsLive.observe(viewLifecycleOwner) { result ->
            val bundle = Bundle().apply {
                putParcelable("my-ub-result", result)
            }
            // The result is stored before closing, so it already exists when the screen is
            // dismissed under the same key.
            ViewFinder.setResult(bundle, this, "my-ub-result")
            ViewFinder.closeForResult(this, "my-ub-result")
        }

        // Runs after every observer is registered. The argument is the negation of loaded: on
        // first creation loaded is false, so true is passed; on a recreated view it is true, so
        // false is passed.
        viewModel.loadSubscriptions(!viewModel.loaded)
    }

}
