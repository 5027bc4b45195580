/*
 * Shows a subscription form for the utility provider passed in the navigation arguments and builds
 * its input rows from the fields the view model publishes. In onViewCreated the fragment binds the
 * layout to AddVelreNixSubscriptionViewModel and routes its event stream to daldaLixManager. When
 * the view model signals navigation, the fragment sets a result and closes the screen. Each
 * emission of the fields list rebuilds the container with one dropdown or text row per field, and
 * every row's child model reports back through the parent's selectionObserver. Last, it copies
 * provider data into the view model and starts the Rx request that loads the fields.
 */
package com.galnobex.utility_bills.provider.add_utility_provider.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.galnobex.R
import app.databinding.SpinnerBinding as AddVelreNixProviderDropdownItemBinding
import app.databinding.CreditCalculatorInputBinding as AddVelreNixProviderTextItemBinding
import app.databinding.AddVelreNixSubscriptionBinding as FragmentAddUtilityProviderBinding
import com.galnobex.utility_bills.domain.model.UtilityProviderSingleChoiceField
import com.galnobex.utility_bills.domain.model.UtilityProviderTextField
import dagger.hilt.android.AndroidEntryPoint
import functional.ErrorConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.velrenix.mapping.ProviderFieldsMapper
import navigation.ViewFinder
import app.resources.ResourceProvider
import fragment.state.DaldaLixManager
import subscriptionui.AddVelreNixSubscriptionFragmentArgs
import subscriptionui.AddVelreNixSubscriptionSpinnerAdapter
import subscriptionui.BaseFragment
import subscriptionui.ErrorToResultMapper
import subscriptionui.ProviderFieldsUpdater
import subscriptionui.ProviderSubmitHandler
import subscriptionui.UtilityProviderSelectViewModel
import subscriptionui.UtilityProviderTextViewModel
import supply.Supplier
import java.util.regex.Pattern
import javax.inject.Inject

@AndroidEntryPoint
class AddVelreNixSubscriptionFragment: BaseFragment() {

    /**
     * Read only in onViewCreated, where its provider fills the header and supplies the id for the
     * fields request.
     */
    private val navArgsLazy by navArgs<AddVelreNixSubscriptionFragmentArgs>()

    @Inject
    lateinit var eventLogger: ResourceProvider

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    /**
     * get() is called once for each rendered text field, so each row is bound to whatever model
     * the supplier hands out at that moment.
     */
    @Inject
    lateinit var textFieldViewModelProvider: Supplier<UtilityProviderTextViewModel>

    @Inject
    lateinit var singleChoiceFieldViewModelProvider: Supplier<UtilityProviderSelectViewModel>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the returned root is attached by the fragment
        // framework. The same binding is looked up again in onViewCreated.
        val fragmentBinding = androidx.databinding.DataBindingUtil.inflate<FragmentAddUtilityProviderBinding>(
            inflater,
            R.layout.fragment_add_utility_provider,
            container,
            false
        )

        return fragmentBinding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on the view lifecycle rather than the fragment's, so the manager follows view
        // creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)

        // viewModels() scopes the model to this fragment, so it outlives view recreation such as
        // rotation.
        val providerViewModel: AddVelreNixSubscriptionViewModel by viewModels()

        // If no binding is found, setup stops here and none of the observers below are registered.
        val binding = m2_2.l(this) as FragmentAddUtilityProviderBinding? ?: return

        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        toolbar.title = null
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(providerViewModel)
        providerViewModel.event.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)
        // Each navigation emission passes an empty bundle as the result under
        // "add-ub-subscription" and then closes the screen under that same key.
        providerViewModel.navigation.observe(viewLifecycleOwner) {
            val bundle = Bundle()
            ViewFinder.setResult(bundle, this, "add-ub-subscription")
            ViewFinder.closeScreen(this, "add-ub-subscription")
        }
        // Clearing first keeps rows from piling up: two emissions of three fields leave three
        // rows, not six.
        providerViewModel.fields.observe(viewLifecycleOwner) { fields ->
            binding.container.removeAllViews()

            fields.map {
                when (it) {
                    is UtilityProviderSingleChoiceField -> {
                        // The fragment's root view is passed as parent only so layout params
                        // resolve. Rows are attached later by the forEach.
                        androidx.databinding.DataBindingUtil.inflate<AddVelreNixProviderDropdownItemBinding>(
                            LayoutInflater.from(requireContext()),
                            R.layout.add_utility_bills_provider_dropdown_item,
                            requireView() as ViewGroup,
                            false
                        ).apply {
                            // The child's fieldResultLive is wired to the parent before the field
                            // is assigned, so results are seen from the start.
                            singleChoiceFieldViewModelProvider.get().also { model ->
                                setSpinnerModel(model)
                                model.fieldResultLive.observe(viewLifecycleOwner, providerViewModel.selectionObserver)
                                spinner.apply {
                                    // The adapter starts with whatever optionsLive holds now,
                                    // possibly nothing, and itemsObserver pushes every later value
                                    // into it.
                                    val spinnerAdapter = AddVelreNixSubscriptionSpinnerAdapter(
                                        context,
                                        model.optionsLive.value
                                    )
                                    adapter = spinnerAdapter
                                    model.optionsLive.observe(
                                        viewLifecycleOwner,
                                        spinnerAdapter.itemsObserver
                                    )
                                }


                                model.also { model ->
                                    model.selectedField = it

                                    model.isRequired = it.isRequired
                                    model.displayText.value = it.title
                                    // A null values list becomes an empty list, so options are
                                    // never set to null.
                                    model.options.value = it.values ?: listOf()
                                }
                            }
                        }.root
                    }
                    is UtilityProviderTextField -> {
                        androidx.databinding.DataBindingUtil.inflate<AddVelreNixProviderTextItemBinding>(
                            LayoutInflater.from(requireContext()),
                            R.layout.add_utility_bills_provider_text_item,
                            requireView() as ViewGroup,
                            false
                        ).apply {
                            setModel(textFieldViewModelProvider.get())

                            model?.fieldResultLive?.observe(viewLifecycleOwner, providerViewModel.selectionObserver)

                            model?.apply {
                                textField = it
                                // For a required field titled "Account number", the input becomes
                                // the title, a space, then the mandatory-field hint string.
                                // Optional fields get the bare title.
                                textInput.value = it.title.plus(
                                    if (it.isRequired) {
                                        " " + getString(R.string.hint_mandatory_field)
                                    } else {
                                        ""
                                    }
                                )
                                // isValidLive is seeded with isRequired: true for required fields
                                // and false for optional ones.
                                isValidLive.value = it.isRequired
                                // If the field has no regex, pattern is left untouched.
                                it.regex?.let { regex ->
                                    pattern = Pattern.compile(regex)
                                }
                            }
                        }.root
                    }
                }
            }.forEach {
                // Rows are added in the same order as the fields list.
                binding.container.addView(it)
            }


        }

        // The request starts only after the fields observer above is registered, so the rows are
        // built from whatever the pipeline publishes.
        providerViewModel.also { viewModel ->
            val provider = navArgsLazy.provider
            viewModel.also { model ->
                model.mutableHint.value = provider.name

                model.mutableText.value = provider.logo

                // The provider is stored before subscribing because the handlers receive the
                // model. In the pipeline, the response for provider.id is mapped,
                // ProviderFieldsUpdater runs on the main thread, and errors are converted to a
                // value by ErrorToResultMapper before ProviderSubmitHandler runs. The subscription
                // goes to disposeInOnCleared, which ties it to the view model rather than the
                // view.
                model.provider = provider

                // Loads the provider's form fields and hands the result to the view model
                model.disposeInOnCleared(
                    model.repository.api.getProviderFields(provider.id)
                        .map(ProviderFieldsMapper(model.repository))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(ProviderFieldsUpdater(model))
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(ErrorToResultMapper)
                        .subscribe(
                            ProviderSubmitHandler(model, provider)::invoke,
                            ErrorConsumer
                        )
                )
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
