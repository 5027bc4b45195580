/*
 * Shows one loyalty card in a two-faced layout, routing toolbar actions to the view model and
 * flipping between the faces with paired animations. onViewCreated connects the view model's
 * LiveData to dialogs, to fragment results for the parent, to a fullscreen barcode activity and to
 * a barcode bitmap rendered off the main thread. It also subscribes to the card repository for the
 * card id from the navigation arguments and to the authentication state, and hands both
 * disposables to the view model. flipCards keeps both face buttons unclickable until the incoming
 * animation ends.
 */
package com.galnobex.loyalty_cards.manage_card.preview

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.databinding.InputFormBinding
import loyalty.cards.CardByIdLambda
import loyalty.cards.IsCardPresentLambda
import loyalty.cards.NegateBooleanLambda
import loyalty.cards.UnwrapResultLambda
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.model.toZXingFormat
import app.coroutines.dispatchers.DispatcherFactory
import ui.dialog.material.DialogValuesBinder
import com.journeyapps.barcodescanner.BarcodeEncoder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loyaltycard.preview.BarcodeSizes
import loyaltycard.preview.BooleanStateConsumer
import loyaltycard.preview.LoyaltyCardBarcodeViewModel
import loyaltycard.preview.LoyaltyCardLoadedLambda
import loyaltycard.preview.PreviewLoyaltyCardArgs
import loyaltycard.preview.PreviewLoyaltyCardFragmentBase
import fragment.state.DaldaLixManager
import view.extensions.setVisible

class PreviewLoyaltyCardFragment : PreviewLoyaltyCardFragmentBase() {

    /**
     * These lateinit fields must be assigned before onViewCreated runs, since reading an
     * unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var barcodeEncoder: BarcodeEncoder

    lateinit var phyreCoroutineDispatcherProvider: DispatcherFactory

    lateinit var daldaLixManager: DaldaLixManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val dataBinding = DataBindingUtil.inflate<InputFormBinding>(
            inflater,
            R.layout.fragment_preview_loyalty_card,
            container,
            false
        )
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When this lookup gives null, setup stops here and no listener or observer is attached.
        val dataBinding = m2_2.l(this) as InputFormBinding? ?: return

        // Scoped to this fragment, so the view model outlives configuration changes and keeps the
        // disposables registered below.
        val viewModel = ViewModelProvider(this, viewModelFactory)[LoyaltyCardBarcodeViewModel::class.java]

        // Tying daldaLixManager to the view lifecycle lets it receive that lifecycle's events.
        viewLifecycleOwner.lifecycle.addObserver(this.daldaLixManager)

        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.viewModel = viewModel
        dataBinding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        // Returns true only for edit or delete, marking the click handled; any other id returns
        // false.
        dataBinding.toolbar.setOnMenuItemClickListener { menuItem ->
            val action: (() -> Unit)? = when (menuItem.itemId) {
                R.id.action_edit -> viewModel::onEditClick
                R.id.action_delete -> viewModel::onDeleteClick
                else -> null
            }
            action?.invoke()
            action != null
        }
        val secondView = dataBinding.firstField
        val firstView = secondView.root
        // The back face starts turned away, transparent and gone, as the flip leaves the hidden face.
        firstView.rotationY = 180F
        firstView.alpha = 0.0F
        firstView.setVisible(false)

        // Each face's button flips to the other face; the call takes the face to show, then the
        // face to hide.
        dataBinding.secondField.actionButton.setOnClickListener {
            flipCards(dataBinding, this, firstView, dataBinding.secondField.root)
        }
        secondView.actionButton.setOnClickListener {
            flipCards(dataBinding, this, dataBinding.secondField.root, firstView)
        }

        // The navArgs delegate reads the argument bundle lazily, on the first access to args
        // below.
        val args: PreviewLoyaltyCardArgs by navArgs()

        viewModel.state.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        viewModel.event.observe(viewLifecycleOwner) {
            val builder = MaterialDialog.Builder(requireContext())
            DialogValuesBinder.bind(builder, it)
            builder.show()
        }

        viewModel.card.observe(viewLifecycleOwner) {
            // The parent receives the card to edit under this request key.
            setFragmentResult("loyalty-card-edit-result-key", bundleOf("card-for-editing" to it))
        }

        viewModel.code.observe(viewLifecycleOwner) {
            // The value from code is sent to the parent as the deleted card's id.
            setFragmentResult("loyalty-card-deleted-result-key", bundleOf("deleted-card-id" to it))
        }

        viewModel.barcode.observe(viewLifecycleOwner) { barcode ->
            barcode?.barcodeType?.let { barcodeFormat ->
                val barcodeDimensions =
                    BarcodeSizes.calculateBarcodeSize(requireActivity(), barcodeFormat)
                // A bitmap is drawn only when the type is non-null and the display value has
                // non-blank text.
                barcode.displayValue?.takeIf { it.isNotBlank() && it.isNotEmpty() }
                    ?.let {
                        // Launched in the view's lifecycle scope, so it is cancelled when the view
                        // is destroyed; encoding runs on the io dispatcher, and an encoding
                        // failure is swallowed, leaving the previous image.
                        viewLifecycleOwner.lifecycleScope.launch(phyreCoroutineDispatcherProvider.main) {
                            runCatching {
                                withContext(phyreCoroutineDispatcherProvider.io) {
                                    barcodeEncoder.encodeBitmap(
                                        barcode.displayValue,
                                        barcode.barcodeType.toZXingFormat(),
                                        barcodeDimensions.width,
                                        barcodeDimensions.height
                                    )
                                }
                            }.getOrNull()?.let { bitmap ->
                                dataBinding.icon.setImageBitmap(bitmap)
                            }
                        }
                    }
            }
        }

        viewModel.barcodeResult.observe(viewLifecycleOwner) { barcode ->
            val intent = Intent(requireContext(), FullscreenBarcodeActivity::class.java)
            // Each barcodeResult emission opens a new fullscreen activity carrying that barcode.
            intent.putExtra("loyalty-card-barcode", barcode)
            startActivity(intent)
        }

        val cardId = args.cardId
        // Cards are matched by id, emissions without the card are dropped, and firstElement takes
        // only the first match, so later changes to the card are not delivered; if the card never
        // appears, nothing is.
        val cardDisposable = viewModel.loyaltyCardUseCase.repository.observeCards(false, true)
            .map(CardByIdLambda(cardId)::invoke)
            .filter(IsCardPresentLambda()::invoke)
            .map(UnwrapResultLambda()::invoke)
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoyaltyCardLoadedLambda(viewModel))
        // Disposal follows the view model's clearing, not the view's destruction.
        viewModel.disposeInOnCleared(cardDisposable)

        // The authentication flag is negated before reaching BooleanStateConsumer, and updates
        // keep arriving until the view model is cleared.
        val authDisposable = viewModel.authUseCase.repository.isAuthenticated()
            .map(NegateBooleanLambda()::invoke)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BooleanStateConsumer(viewModel))
        viewModel.disposeInOnCleared(authDisposable)
    }

    private fun flipCards(
        dataBinding: InputFormBinding,
        fragment: PreviewLoyaltyCardFragment,
        showingView: View,
        hidingView: View
    ) {
        // The incoming face is made visible first so its flip-in animation can be drawn.
        showingView.setVisible(true)
        // Both buttons are disabled so a second flip cannot start mid-turn.
        dataBinding.secondField.actionButton.isClickable = false
        dataBinding.firstField.actionButton.isClickable = false

        val out = AnimatorInflater.loadAnimator(
            fragment.context,
            R.animator.flip_out
        ) as AnimatorSet
        val `in` = AnimatorInflater.loadAnimator(
            fragment.context,
            R.animator.flip_in
        ) as AnimatorSet

        // Both animations start together, one turning the hidden face away while the other brings
        // the shown face in.
        out.setTarget(hidingView)
        `in`.setTarget(showingView)
        out.start()
        `in`.start()
        `in`.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // Only the incoming animation's end is handled: it hides the old face and re-enables
            // both buttons.
            override fun onAnimationEnd(animator: Animator) {
                hidingView.setVisible(false)
                dataBinding.secondField.actionButton.isClickable = true
                dataBinding.firstField.actionButton.isClickable = true
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }
}
