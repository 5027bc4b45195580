/*
 * Shows the form where a physical card delivery address is entered. The view model is built from
 * the injected factory and bound to the layout. When the view model emits a navigation event, the
 * keyboard is hidden and the address, fee and PIN flag go back as a fragment result under
 * "result-key-delivery-address". Subscriptions to profile-based fee data and to the payment card
 * configuration are held in viewDisposables and cleared in onDestroyView, so they last only as
 * long as the view. viewModelFactory and daldaLixManager are lateinit, so both must be set before
 * onViewCreated runs.
 */
package com.galnobex.payment_cards.veltanex.delivery_address.ui

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.galnobex.R
import app.databinding.IbanFormBinding as FragmentEnterPhysicalCardDeliveryAddressBinding
import deliveryaddress.BaseFragment
import deliveryaddress.ui.CountryLookupMapper
import deliveryaddress.ui.CountryStateConsumer
import deliveryaddress.ui.EnterPhysicalCardDeliveryAddressFragmentArgs
import deliveryaddress.ui.EnterPhysicalCardDeliveryAddressViewModel
import deliveryaddress.ui.ThrowableToFailureMapper
import deliveryaddress.ui.FeeResponseConsumer
import domain.profile.ProfileFlowProvider
import fragments.ViewFinder
import mappers.ResponseMapper
import mj0.f_2
import oj0.f0_2
import oj0.n0_2
import oj0.w_2
import sj0.l_2
import fragment.state.DaldaLixManager

class EnterPhysicalCardDeliveryAddressFragment : BaseFragment() {

    /**
     * Matches any character that is not an ASCII letter, digit or space, so the zip filter turns
     * "AB-12 3" into "AB12 3".
     */
    val sanitizePattern = "[^a-zA-Z0-9 ]".toRegex()

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException in onViewCreated.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * clear() disposes the contents but keeps the container usable, so a recreated view can add
     * new subscriptions to it.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Despite its name, this holds the fragment's navigation arguments; only shouldSetCardPin is
     * read from it.
     */
    private val viewModel by navArgs<EnterPhysicalCardDeliveryAddressFragmentArgs>()

    lateinit var daldaLixManager: DaldaLixManager


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<FragmentEnterPhysicalCardDeliveryAddressBinding>(
            inflater,
            R.layout.fragment_enter_physical_card_delivery_address,
            container,
            false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observes the view lifecycle, not the fragment's, so it follows each recreation of the
        // view.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)

        (m2_2.l(this) as FragmentEnterPhysicalCardDeliveryAddressBinding?)?.run {
            // Lets LiveData in the layout bindings update only while the view is alive.
            lifecycleOwner = viewLifecycleOwner
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }


            // This local shadows the navArgs property; being scoped to the fragment, the same
            // instance is returned when the view is recreated.
            val viewModel = ViewModelProvider(
                this@EnterPhysicalCardDeliveryAddressFragment,
                viewModelFactory
            ).get<EnterPhysicalCardDeliveryAddressViewModel>(
                EnterPhysicalCardDeliveryAddressViewModel::class.java
            )
            setModel(viewModel)

            // Drops every character that is not a letter, digit or space
            zipCodeInput.filters = zipCodeInput.filters + InputFilter { source, _, _, _, _, _ ->
                sanitizePattern.replace(source, "")
            }


            // The bundle keys below are the contract with whatever reads
            // "result-key-delivery-address", so renaming one breaks the receiver.
            viewModel.navigationEvents.observe(viewLifecycleOwner)
            { (deliveryAddress, fee) ->
                view.clearFocus()
                (view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
                val result = Bundle()
                result.putParcelable("delivery-address", deliveryAddress)
                result.putSerializable("fee", fee)
                // A qualified this is needed because the local viewModel hides the navArgs
                // property.
                result.putBoolean(
                    "set-pin-required",
                    this@EnterPhysicalCardDeliveryAddressFragment.viewModel.shouldSetCardPin
                )
                ViewFinder.setResult(
                    result,
                    this@EnterPhysicalCardDeliveryAddressFragment,
                    "result-key-delivery-address"
                )
            }

            viewModel.state.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)


            val navigate = viewModel.navigator.observeProfile()
            ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
            // Profile updates from the view model's navigator go through CountryLookupMapper,
            // which is built with this view model.
            val feeResults = w_2(navigate, CountryLookupMapper(viewModel)).x(fj0.a_2.a())

            // Owned by the view, so the subscription ends when the view goes.
            viewDisposables.add(
                n0_2(feeResults, ThrowableToFailureMapper)
                    .B(FeeResponseConsumer(viewModel) as (Any?) -> Unit, f0_2.INSTANCE)
            )

            // The payment card configuration from the repository is mapped by ResponseMapper and
            // then consumed by CountryStateConsumer.
            val configuration = l_2(viewModel.repository.paymentCardsRepository.getConfiguration(), ResponseMapper())
                .f(fj0.a_2.a())
            val compositeDisposable = f_2(CountryStateConsumer(viewModel), kj0.a_2.e)
            // Subscribing happens here, and the consumer is also the handle that viewDisposables
            // later clears.
            configuration.a(compositeDisposable)

            viewDisposables.add(compositeDisposable as io.reactivex.rxjava3.disposables.Disposable)

            // Flushes the pending binding values so the first frame shows the model's data.
            executePendingBindings()
        }
    }

    override fun onDestroyView() {
        // Runs before super so no subscription outlives the destroyed view.
        viewDisposables.clear()
        super.onDestroyView()
    }
}
