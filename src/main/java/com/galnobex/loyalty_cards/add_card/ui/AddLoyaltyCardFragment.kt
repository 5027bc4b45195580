/*
 * Runs the screen for adding a loyalty card. It binds a view model scoped to the current
 * navigation graph and seeds it from the navigation arguments each time the view is created. It
 * shows one of two card faces and flips between them with paired animations. It turns view model
 * events into fragment results, upward navigation, or a launch of the barcode scanner. Toolbar
 * navigation and system back both clear the picture and barcode state, then leave through the view
 * model's navigation event.
 */
package com.galnobex.loyalty_cards.add_card.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import addcard.viewmodel.AddLoyaltyCardFragmentArgs
import addcard.viewmodel.AddLoyaltyCardViewModel
import addcard.BaseAddCardFragment
import analytics.events.AddNewLoyaltyCardStartedEvent
import analytics.events.AnalyticsLogger
import app.databinding.ToolbarSectionBinding as FragmentAddLoyaltyCardBinding
import com.galnobex.R
import com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeActivity
import dagger.hilt.android.AndroidEntryPoint
import view.extensions.setVisible
import javax.inject.Inject
import fragment.state.DaldaLixManager
import app.livedata.call

@AndroidEntryPoint
class AddLoyaltyCardFragment : BaseAddCardFragment() {
    /**
     * Hilt injects this before onViewCreated, where the navGraphViewModels lambda reads it to
     * build the shared view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Observes the view lifecycle and receives every viewState emission through its
     * stateRequestObserver.
     */
    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    private val navArgs: AddLoyaltyCardFragmentArgs by navArgs()
    /**
     * Assigned in onViewCreated and launched only from the dismiss observer.
     */
    private lateinit var scanBarcodeLauncher: ActivityResultLauncher<Unit>

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Only inflates and returns the root, and onViewCreated recovers the binding through
     * findBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAddLoyaltyCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared with the other destinations of the current navigation graph
        val viewModel: AddLoyaltyCardViewModel by navGraphViewModels(findNavController().graph.id) { viewModelFactory }
        // If no binding is attached to the view, setup stops here and none of the listeners or
        // observers below are wired.
        val binding = DataBindingUtil.findBinding<FragmentAddLoyaltyCardBinding>(view) ?: return

        binding.lifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        binding.viewModel = viewModel

        // Exiting goes through the view model: both picture URIs and the barcode value are
        // cleared, then the navigation event fires, and the navigation observer below calls
        // navigateUp.
        binding.mToolbar.setNavigationOnClickListener {
            viewModel.frontUri = null
            viewModel.backUri = null
            viewModel.barcodeValue.value = null
            viewModel.mutableNavigation.call()
        }

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.frontUri = null
                viewModel.backUri = null
                viewModel.barcodeValue.value = null
                viewModel.mutableNavigation.call()
            }
        }
        // Tied to viewLifecycleOwner, so the callback is dropped with the view, and while the view
        // exists it always intercepts back.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, callback)

        val frontView = binding.mLeftSection.root
        val frontCard = binding.mLeftSection
        // initialized picks the visible face, true for mLeftSection and false for mHeaderSection,
        // so the face survives view recreation while the graph-scoped view model lives.
        frontView.setVisible(viewModel.initialized)

        val backView = binding.mHeaderSection.root
        val backCard = binding.mHeaderSection
        backView.setVisible(!viewModel.initialized)

        // From either face, the other face is passed as becomingVisible and the tapped face as
        // becomingHidden.
        frontCard.fab.setOnClickListener {
            flipCard(binding, this, viewModel, backView, frontView)
        }
        backCard.fab.setOnClickListener {
            flipCard(binding, this, viewModel, frontView, backView)
        }

        // Each sideEvent value is sent under "is-front-picture" to whoever listens for
        // "result-key-take-picture".
        viewModel.sideEvent.observe(viewLifecycleOwner) {
            val bundle = bundleOf(Pair("is-front-picture", it))
            setFragmentResult("result-key-take-picture", bundle)
        }

        viewModel.savedCard.observe(viewLifecycleOwner) {
            val bundle = bundleOf(Pair("result-key-loyalty-card", it))
            setFragmentResult("result-key-add-card", bundle)
        }

        viewModel.viewState.observe(
            viewLifecycleOwner,
            daldaLixManager.stateRequestObserver
        )

        viewModel.navigation.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        // A scan result is handed to setSelectedBarcode, and a scan is launched whenever dismiss
        // emits.
        scanBarcodeLauncher = registerForActivityResult(ScanBarcodeActivity.scanResultContract) {
            viewModel.setSelectedBarcode(it)
        }
        viewModel.dismiss.observe(viewLifecycleOwner) { scanBarcodeLauncher.launch(Unit) }

        // Template and barcode are overwritten on every view creation, but a null picture URI
        // argument leaves any URI already held by the view model.
        navArgs.run {
            viewModel.template = template
            viewModel.setSelectedBarcode(barcode)
            frontsidePictureUri?.let { viewModel.frontUri = it }
            backsidePictureUri?.let { viewModel.backUri = it }
        }

        AnalyticsLogger.logEvent(AddNewLoyaltyCardStartedEvent(viewModel.template?.title))
        // Prefers the front picture path and falls back to the template image URL, and
        // mutableIsValid is true only when both are null.
        viewModel.mutableName.run {
            value = viewModel.frontUri?.path ?: viewModel.template?.imageUrl
            viewModel.mutableIsValid.value = value == null
        }
        // mutableEnabled is true only when there is no back picture URI.
        viewModel.mutableTitle.run {
            value = viewModel.backUri?.path
            viewModel.mutableEnabled.value = value == null
        }
        viewModel.cardNumber.value = viewModel.template?.title
        // A missing display value leaves barcodeValue as it was rather than clearing it.
        if (viewModel.selectedBarcode?.displayValue != null) {
            viewModel.barcodeValue.value = viewModel.selectedBarcode!!.displayValue
        }
    }


    companion object {
        val DEFAULT_INDEX = 0

        /**
         * Toggles initialized and shows the incoming face at once, so both faces are on screen
         * during the flip. It disables both fabs so no second flip starts midway, runs flip_out on
         * the outgoing face and flip_in on the incoming one together, then hides the outgoing face
         * and re-enables the fabs when flip_in ends.
         */
        fun flipCard(
            binding: FragmentAddLoyaltyCardBinding,
            addLoyaltyCardFragment: AddLoyaltyCardFragment,
            viewModel: AddLoyaltyCardViewModel,
            becomingVisible: View,
            becomingHidden: View
        ) {
            viewModel.initialized = !viewModel.initialized
            becomingVisible.setVisible(true)
            binding.mLeftSection.fab.isClickable = false
            binding.mHeaderSection.fab.isClickable = false

            val flipOut = AnimatorInflater.loadAnimator(
                addLoyaltyCardFragment.context,
                R.animator.flip_out
            ) as AnimatorSet

            val flipIn = AnimatorInflater.loadAnimator(
                addLoyaltyCardFragment.context,
                R.animator.flip_in
            ) as AnimatorSet
            flipOut.setTarget(becomingHidden)
            flipIn.setTarget(becomingVisible)

            flipOut.start()
            flipIn.start()

            flipIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    becomingHidden.setVisible(false)

                    binding.mLeftSection.fab.isClickable = true
                    binding.mHeaderSection.fab.isClickable = true
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
    }
}
