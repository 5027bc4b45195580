/*
 * Hosts the Compose screen where a user picks a PIN by entering it and then confirming it, and
 * hands the encoded PIN back as a fragment result. onViewCreated resets the view model's state and
 * launches its init, and the composition then observes the view model's step, key values, title
 * and subtitle. Pin pad callbacks go to onPINEntered and onAttemptsExceeded. A Finish step either
 * sends the result or navigates back. The window is secured on every resume and unsecured on every
 * stop, and Hilt wiring is done by hand: injection in onAttach and Hilt's factory for the view
 * model.
 */
package com.galnobex.security.select_pin.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di2.FragmentComponentImpl
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import androidx.lifecycle.viewModelScope
import base.BaseFragment
import com.galnobex.R
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.TopAppBar
import components.bottomSheetDefault
import app.coroutines.dispatchers.DispatcherFactory
import fragments.ViewFinder.setFragmentResult as sendFragmentResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import pinpad.bottomSheetHeader
import pinrules.IdenticalDigitsRule
import pinrules.MatchingPinRule
import pinrules.NumericalOrderRule
import pinstate.bottomSheetPin
import app.ui.content.ContentWrapper
import windowutils.setSecureFlag

class SelectPINFragment : BaseFragment(), GeneratedComponentManager<Any> {

    // As under @AndroidEntryPoint: the graph of the activity it sits in fills its members, Hilt's factory makes its view model.
    private val component by lazy { FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl }

    /**
     * Returns the one lazily built component, the same instance onAttach injects from.
     */
    override fun generatedComponent(): Any = component

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // coroutineDispatcherProvider is filled here, so it must not be read before onAttach has
        // run.
        component.inject(this)
    }

    /**
     * Wraps the default factory with Hilt's, so viewModels() below can build SelectPINViewModel
     * through its injected constructor.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Scoped to this fragment and created on first access through the factory above, so it
     * outlives view recreation.
     */
    private val viewModel: SelectPINViewModel by viewModels()

    /**
     * Handed to every bottomSheetPin built in ScaffoldContent.
     */
    @Inject
    lateinit var coroutineDispatcherProvider: DispatcherFactory

    /**
     * Frames the screen as a full-size bottom sheet with a back-arrow toolbar around
     * ScaffoldContent.
     */
    @Composable
    private fun Content() {
        ContentWrapper {
            Surface(
                color = MaterialTheme.colors.background
            ) {
                // The back arrow does not navigate by itself. It sets Finish(null), and the effect
                // in ScaffoldContent then calls onBackPressed.
                bottomSheetDefault(
                    modifier = Modifier.fillMaxSize(),
                    toolbar = {
                        TopAppBar(
                            navIcon = SheetNavIcon.ARROW_BACK,
                            onNavClick = {
                                viewModel.pinState.value = SelectPINState.Finish(null)
                            }
                        )
                    },
                    content = {
                        ScaffoldContent()
                    },
                )
            }
        }
    }

    /**
     * Recomposes on every pinStateView emission, handles a Finish step, picks the pad rules for
     * the current step and passes the resulting input state to the header.
     */
    @Composable
    private fun ScaffoldContent() {
        val state = viewModel.pinStateView.collectAsState()
        val stateValue = state.value
        // Finish is handled once per state in an effect. A non-null PIN is sent as the fragment result, and
        // a null one (back arrow) leaves the screen with no result.
        when (stateValue) {
            is SelectPINState.Finish -> LaunchedEffect(stateValue) {
                val encodedPIN = stateValue.encodedPIN
                if (encodedPIN != null) {
                    // A receiver must read the "pin" key of the result sent under the request key
                    // "result-key-pin".
                    val result = bundleOf("pin" to encodedPIN)
                    sendFragmentResult(result, this@SelectPINFragment, "result-key-pin")
                } else {
                    requireActivity().onBackPressed()
                }
            }

            else -> {
                // No-op
            }
        }
        // Confirm step: MatchingPinRule gets the first entry's values and a mismatch message, and
        // maxAttempts is 1. onAttemptsExceeded is the reset callback, and in Confirm it returns
        // the flow to EnteringState.
        val pinInputState = if (state.value is SelectPINState.Confirm) {
            bottomSheetPin(
                dispatcherProvider = coroutineDispatcherProvider,
                status = listOf(
                    MatchingPinRule(
                        values = (state.value as SelectPINState.Confirm).values,
                        text = stringResource(R.string.pins_not_match_error_message),
                    )
                ),
                pinState = viewModel.pinValuesView,
                onSetPin = viewModel::onPINEntered,
                maxAttempts = 1,
                onResetPin = viewModel::onAttemptsExceeded
            )
        } else {
            // Every other step uses NumericalOrderRule with digitsInNumericalOrder = 2 and
            // IdenticalDigitsRule, each with its message. No maxAttempts is passed, so
            // bottomSheetPin's default applies.
            bottomSheetPin(
                dispatcherProvider = coroutineDispatcherProvider,
                status = listOf(
                    NumericalOrderRule(
                        digitsInNumericalOrder = 2,
                        text = stringResource(R.string.weak_pin_digits_in_numerical_order_content)
                    ),
                    IdenticalDigitsRule(stringResource(R.string.weak_pin_identical_digits_title))
                ),
                pinState = viewModel.pinValuesView,
                onSetPin = viewModel::onPINEntered,
                onResetPin = viewModel::onAttemptsExceeded
            )
        }
        // Title and subtitle follow the view model, which changes them for entering, confirming
        // and mismatch. Loading is never shown, and closing the sheet does nothing.
        bottomSheetHeader(
            titleText = viewModel.titleView.collectAsState().value,
            subtitleText = viewModel.subtitleView.collectAsState().value,
            pinInputState = pinInputState,
            isLoading = false,
            onBottomSheetClosed = NoOpAction,
        )
    }

    /**
     * The composition is disposed when the view tree's lifecycle owner is destroyed, so it ends
     * with the fragment's view rather than when the window detaches.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                this@SelectPINFragment.Content()
            }
        }
    }

    /**
     * FLAG_SECURE is set on the activity window, which other screens share, so it is lifted
     * whenever this fragment stops being visible.
     */
    override fun onStop() {
        super.onStop()
        // Clear window secure flag
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Pairs with the clear in onStop, so coming back to this screen secures the window again.
     */
    override fun onResume() {
        super.onResume()
        // Add screen secure flag
        requireActivity().window.setSecureFlag()
    }

    /**
     * The view model outlives the view, so each new view resets it to InitialState with the
     * entering title and subtitle. Until the step becomes EnteringState, onPINEntered ignores
     * entries.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.pinState.value = SelectPINState.InitialState
        viewModel.title.value = viewModel.resourceManager.getString(R.string.enter_pin_message)
        viewModel.subtitle.value = viewModel.resourceManager.getString(R.string.set_pin_screen_subtitle)
        // Runs in viewModelScope, so init survives view recreation and stops only when the view
        // model is cleared, and each new view launches it again.
        viewModel.viewModelScope.launch {
            viewModel.init()
        }
    }
}
