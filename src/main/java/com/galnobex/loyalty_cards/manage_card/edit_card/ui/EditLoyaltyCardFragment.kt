/*
 * Edits one loyalty card on a screen with a front and a back card view, flipping between them with
 * paired animations, and keeps every field in an EditLoyaltyCardViewModel built from the injected
 * factory. onViewCreated wires click, back-press and LiveData observers first, then fills the view
 * model either from the navigation argument plus any pending changedFields or from the bundle that
 * onSaveInstanceState wrote under the same keys. Results from the barcode and picture screens
 * arrive through the back stack entry's SavedStateHandle and are merged with applyChanges.
 * View-model events become navigation results, dialogs or navigating up.
 */
package com.galnobex.loyalty_cards.manage_card.edit_card.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bundles.createBundle
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardImageSide
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import databinding.FragmentEditLoyaltyCardBinding
import dialogbinding.bindDialogValues
import dialogs.dialogValues
import editcard.CardEventHandler
import app.priderel.DiscardDialogBuilder
import app.priderel.EditLoyaltyCardFragmentArgs
import app.priderel.EditLoyaltyCardViewModel
import events.LiveEvents
import fragment.state.DaldaLixManager
import javax.inject.Inject
import results.setNavigationResult
import views.setVisible
import app.reactive2.NullableWrapper

class EditLoyaltyCardFragment : CardEventHandler() {

    /**
     * Both injected fields must be set before onViewCreated, which reads viewModelFactory and
     * registers daldaLixManager as a lifecycle observer.
     */
    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onViewCreated; onSaveInstanceState and flipCards read it, so they rely on that having
     * run first.
     */
    lateinit var viewModel: EditLoyaltyCardViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding instance is not kept here; onViewCreated looks it up again from the
        // fragment.
        return FragmentEditLoyaltyCardBinding.inflate(inflater, container, false).root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Snapshot of the view-model fields so onViewCreated can rebuild them when the view model
        // itself was not retained. cardNameData and codeText hold the front and back image paths,
        // hence the front-image and back-image keys.
        val saveBundle = Bundle().apply {
            with(viewModel) {
                putString("front-image", cardNameData.value)
                putString("back-image", codeText.value)
                putString("card-name", cardNameInput.value)
                putString("barcode-value", codeInput.value)
                putString("notes", notesInput.value)
                putParcelable("initial-state", card)
                putParcelable("changed-fields", changedFields)
            }
        }
        // Nested under one key; onViewCreated uses the presence of this bundle to choose the
        // restore branch over the argument branch.
        outState.putBundle("view-model-state", saveBundle)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the lookup gives null the method returns before anything is wired; a non-null object
        // of another type would make the cast throw.
        val binding = m2_2.l(this) as FragmentEditLoyaltyCardBinding? ?: return

        // Scoped to this fragment, so the same instance comes back after a configuration change
        // with its LiveData values, which the population block below relies on when it keeps
        // existing input values.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EditLoyaltyCardViewModel::class.java)
        binding.setViewModel(viewModel)

        // This triggers LiveData updates automatically
        binding.lifecycleOwner = viewLifecycleOwner

        // Attached to the view lifecycle so it follows view creation and destruction; isEmpty then
        // feeds its stateRequestObserver.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)

        viewModel.apply {
            isEmpty.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)
        }

        // Show the side that was shown before and hide the other one
        binding.loyaltyCardFront.root.setVisible(viewModel.initialized)
        // Exactly one side is visible: the front when initialized is true, the back otherwise.
        binding.loyaltyCardBack.root.setVisible(!viewModel.initialized)

        // Handle toolbar navigation click
        binding.toolbar.setNavigationOnClickListener {
            // Navigate back
            requireView().findNavController().navigateUp()
        }

        // Handle back press with modal dialog if there are unsaved changes
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Active only while the view lifecycle is. With unsaved changes it posts
            // discard-dialog values to messageData, which messageLive shows as a dialog; otherwise
            // backEventData fires and backEventLive navigates up. The toolbar arrow navigates up
            // without this check.
            viewModel.apply {
                if (hasUnsavedChanges()) {
                    messageData.value = dialogValues(DiscardDialogBuilder(this))
                } else {
                    LiveEvents.call(backEventData)
                }
            }
        }

        binding.loyaltyCardFront.fab.setOnClickListener {
            // From the front button the back is brought in and the front flipped out and hidden;
            // the back button below is the mirror case.
            flipCards(binding, binding.loyaltyCardBack.root, binding.loyaltyCardFront.root)
        }

        binding.loyaltyCardBack.fab.setOnClickListener {
            flipCards(binding, binding.loyaltyCardFront.root, binding.loyaltyCardBack.root)
        }

        // Lazy delegate; the arguments are read only when the observers or the population block
        // first use args.
        val args by navArgs<EditLoyaltyCardFragmentArgs>()

        viewModel.apply {
            closeEventLive.observe(viewLifecycleOwner) {
                // Returns the original argument card, not the edited one, under
                // scan-barcode-result-key.
                setNavigationResult(
                    createBundle("card-extra" to args.loyaltyCard),
                    this@EditLoyaltyCardFragment,
                    "scan-barcode-result-key"
                )
            }

            imageSideEventLive.observe(viewLifecycleOwner) { input ->
                setNavigationResult(
                    createBundle("card-picture-side" to input),
                    this@EditLoyaltyCardFragment,
                    "capture-card-result-key"
                )
            }

            cardLive.observe(viewLifecycleOwner) {
                // An empty bundle: only the arrival of the key signals that the card was edited.
                setNavigationResult(
                    Bundle(0),
                    this@EditLoyaltyCardFragment,
                    "loyalty-card-edited-result-key"
                )
            }

            // Each emitted value builds and shows a new dialog.
            messageLive.observe(viewLifecycleOwner) { dialogValues ->
                val builder = MaterialDialog.Builder(requireContext())
                builder.bindDialogValues(dialogValues)
                builder.show()
            }

            backEventLive.observe(viewLifecycleOwner) {
                findNavController().navigateUp()
            }
        }

        // Scan code result
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<LoyaltyCardBarcode?>("updated-barcode")
            ?.observe(viewLifecycleOwner) { barcode ->
                viewModel.apply {
                    // A null barcode is ignored. The code and code type go into the pending
                    // changes, and codeInput is set so the field shows the scanned value. These
                    // observers become active only when the view lifecycle starts, after the
                    // population block below has run, so a stored barcode overrides a restored
                    // codeInput.
                    barcode?.also {
                        // Apply changes to the currently edited loyalty card
                        applyChanges(
                            code = NullableWrapper(it.displayValue),
                            codeType = NullableWrapper(it.barcodeType)
                        )

                        // Update the layout
                        codeInput.value = it.displayValue
                    }
                }
            }

        // Scan card picture result
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Pair<LoyaltyCardImageSide, String>?>("picture")
            ?.observe(viewLifecycleOwner) { pair ->
                viewModel.apply {
                    // The result names one side; the other side's argument is the existing
                    // changedFields entry, so its pending change is passed on unchanged. Example:
                    // a BACK result with path p passes changedFields?.frontSideImage for the front
                    // and a wrapped Uri.parse(p) for the back, then sets codeText to p.
                    pair?.also {
                        // Apply changes to the currently edited loyalty card
                        applyChanges(
                            frontSideImage = when (pair.first) {
                                LoyaltyCardImageSide.FRONT -> NullableWrapper(Uri.parse(pair.second))

                                else -> changedFields?.frontSideImage
                            }, backSideImage = when (pair.first) {
                                LoyaltyCardImageSide.FRONT -> changedFields?.backSideImage

                                else -> NullableWrapper(Uri.parse(pair.second))
                            }
                        )

                        when (pair.first) {
                            LoyaltyCardImageSide.FRONT -> cardNameData.value =
                                pair.second

                            else -> codeText.value = pair.second
                        }
                        // Both flags are recomputed because an image path may have gone from null
                        // to set: loadingData is true while there is no front path,
                        // scanVisibleData while there is no back path.
                        loadingData.value = cardNameData.value == null
                        scanVisibleData.value = codeText.value == null
                    }
                }
            }

        // Populate the input fields with initial or restored data
        val viewModelState = savedInstanceState?.getBundle("view-model-state")
        viewModel.apply {
            if (viewModelState == null) {
                val loyaltyCard = args.loyaltyCard

                // Filled only when empty, so a retained view model keeps the card it already had.
                if (card == null) {
                    card = loyaltyCard
                }

                // Read once into a local so the checks below test and use the same object.
                val changedFields = changedFields

                // A pending image change wins over the argument card's URL; its Uri path is
                // stored, matching the plain path strings the picture result writes.
                cardNameData.value =
                    changedFields?.frontSideImage?.value?.path ?: loyaltyCard.frontImageUrl

                codeText.value =
                    changedFields?.backSideImage?.value?.path ?: loyaltyCard.backImageUrl

                loadingData.value = cardNameData.value == null
                scanVisibleData.value = codeText.value == null

                cardNameInput.apply {
                    // An existing value is kept first, as in a retained view model; otherwise a
                    // non-null pending change, else the argument card. Example: with no value, a
                    // pending name Gym and a card name Shop, the field becomes Gym.
                    value =
                        value ?: (if (changedFields?.cardName?.value != null) changedFields.cardName.value else loyaltyCard.cardName)
                }

                codeInput.apply {
                    value =
                        value ?: (if (changedFields?.code?.value != null) changedFields.code.value else loyaltyCard.code)
                }

                notesInput.apply {
                    value =
                        value ?: (if (changedFields?.notes?.value != null) changedFields.notes.value else loyaltyCard.notes)
                }

                // Issued cards get no save button.
                saveButtonVisibility.value = !loyaltyCard.issued
            } else {
                viewModelState.apply {
                    // Reached when a saved bundle exists, so every field comes from it under the
                    // keys written in onSaveInstanceState.
                    card = getParcelable("initial-state")
                    changedFields = getParcelable("changed-fields")

                    // Null when no card was saved, unlike the argument branch, which always yields
                    // true or false.
                    saveButtonVisibility.value = card?.issued?.not()

                    cardNameData.value = getString("front-image")
                    codeText.value = getString("back-image")
                    loadingData.value = cardNameData.value == null
                    scanVisibleData.value = codeText.value == null
                    cardNameInput.value = getString("card-name")
                    codeInput.value = getString("barcode-value")
                    notesInput.value = getString("notes")
                }
            }
        }
    }

    /**
     * currentlyShown is the side being brought in and currentlyHidden the side flipped out; the
     * names describe the state after the flip.
     */
    private fun flipCards(
        binding: FragmentEditLoyaltyCardBinding,
        currentlyShown: View,
        currentlyHidden: View,
    ) {
        // Remember which side is shown
        viewModel.apply {
            // Toggled before animating so initialized matches the side that will be visible, which
            // onViewCreated reads when the view is recreated.
            initialized = !initialized
        }

        // Show the opposite side
        currentlyShown.setVisible(true)

        // Disable the buttons while flipping
        binding.loyaltyCardFront.fab.isClickable = false
        // Both buttons stay unclickable until flipIn ends, so a second flip cannot start
        // mid-animation.
        binding.loyaltyCardBack.fab.isClickable = false

        // Load animations
        val flipOut = AnimatorInflater.loadAnimator(context, R.animator.flip_out) as AnimatorSet
        val flipIn = AnimatorInflater.loadAnimator(context, R.animator.flip_in) as AnimatorSet

        // flipOut runs on the leaving side and flipIn on the arriving one; both start together,
        // and the arriving side was made visible first so its animation can be seen.
        flipOut.setTarget(currentlyHidden)
        flipIn.setTarget(currentlyShown)
        flipOut.start()
        flipIn.start()

        // Hide the previous side and enable the buttons when the animation ends
        flipIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
                // NOTHING
            }

            // Animator also calls onAnimationEnd after a cancel, so the leaving side is still
            // hidden and the buttons re-enabled; only flipIn's end is watched.
            override fun onAnimationEnd(animator: Animator) {
                currentlyHidden.setVisible(false)
                binding.loyaltyCardFront.fab.isClickable = true
                binding.loyaltyCardBack.fab.isClickable = true
            }

            override fun onAnimationRepeat(animator: Animator) {
                // NOTHING
            }

            override fun onAnimationStart(animator: Animator) {
                // NOTHING
            }
        })
    }
}
