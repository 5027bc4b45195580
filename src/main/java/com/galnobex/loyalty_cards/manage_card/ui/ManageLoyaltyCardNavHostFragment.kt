/*
 * Builds the manage-card navigation graph from the card id in the hosting activity's intent, then
 * turns events from NavRouter into navigation steps. Child fragment results whose keys are listed
 * in router.resultKeys are passed to router.hasResultFor. Events on router.resultLiveData are
 * handled by StateHandler while the view lifecycle is active. Dismissal and deletion end in a
 * "request-key" result with a "did-delete-card" flag, the same key ManageLoyaltyCardActivity
 * listens for. The graph has to be set before any event arrives, because the handlers navigate to
 * destinations inside it.
 */
package com.galnobex.loyalty_cards.manage_card.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.navigation.navOptions
import addcard.viewmodel.ActionAddLoyaltyCardFragmentToCaptureCardFragment
import com.galnobex.R
import app.common.HiltNavHostFragmentBase
import app.common.LoyaltyCardEvent
import common.NavRouter
import addcard.viewmodel.Navigator
import app.fragment2.ActionCaptureCardToCrop
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import loyaltycard.preview.PreviewToEditLoyaltyCardArgs

@AndroidEntryPoint
class ManageLoyaltyCardNavHostFragment : HiltNavHostFragmentBase() {

  @Inject
  lateinit var navRouter: NavRouter

  @Inject
  lateinit var navigator: Navigator

  override fun onAttach(context: Context) {
    super.onAttach(context)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val navController = navController
    val activity = requireActivity()
    // Throws when the activity was started without "key-card-id", for example other than through
    // IntentContract.createIntent.
    val cardId = activity.intent.getStringExtra("key-card-id")
      ?: throw IllegalArgumentException(
        "ManageLoyaltyCardActivity#KEY_CARD_ID must be provided.",
      )
    val argument = bundleOf("cardId" to cardId)

    // The id reaches the graph's start destination as its "cardId" argument.
    navController.setGraph(
      navController.navInflater
        .inflate(R.navigation.nav_manage_loyalty_card),
      argument,
    )

    // Fails early when the navigator has not been injected.
    navigator

    val router = navRouter
    // A single listener instance is registered for every key and forwards the key with each result
    // to the router. Because it is scoped to viewLifecycleOwner, it is removed when the view is
    // destroyed.
    val bundleKeyReceiver = FragmentResultListener { requestKey, result ->
      router.hasResultFor(result, requestKey)
    }
    router.resultKeys.forEach {
      childFragmentManager.setFragmentResultListener(it, viewLifecycleOwner, bundleKeyReceiver)
    }

    val stateHandler = StateHandler(this)

    navRouter.resultLiveData
      .observe(viewLifecycleOwner, Observer(stateHandler))
  }

  /**
   * Reads navController from the fragment on each event rather than holding a controller of its
   * own.
   */
  class StateHandler(
    private val fragment: ManageLoyaltyCardNavHostFragment,
  ) : (LoyaltyCardEvent) -> Unit {
    override fun invoke(event: LoyaltyCardEvent) {
      // Fails early when the navigator has not been injected.
      fragment.navigator
      val navController = fragment.navController

      navController.apply {
        // Both senders are built on every event, though only Dismissed and LoyaltyCardDeleted use
        // them.
        val sendDidDeleteResult = DeleteResultSender(fragment)
        val sendDidNotDeleteResult = NotDeletedResultSender(fragment)

        when (event) {
          is LoyaltyCardEvent.BarcodeUpdatedResult -> {
            // Passing false pops down to editLoyaltyCardFragment but keeps it on the stack, so
            // getBackStackEntry can find it. If that destination is not on the back stack,
            // getBackStackEntry throws IllegalArgumentException.
            popBackStack(R.id.editLoyaltyCardFragment, false)
            getBackStackEntry(R.id.editLoyaltyCardFragment).savedStateHandle.set(
              "updated-barcode",
              event.newBarcode,
            )
          }
          is LoyaltyCardEvent.CaptureCard ->
            navigate(
              ActionAddLoyaltyCardFragmentToCaptureCardFragment(
                event.pictureSide,
              ),
            )

          is LoyaltyCardEvent.Closed ->
            navigate(
              R.id.editLoyaltyCardScanBarcodeFragment,
              bundleOf(),
              navOptions { launchSingleTop = true },
            )
          is LoyaltyCardEvent.Dismissed -> {
            // Goes back to the preview and keeps it, then reports that no card was deleted.
            popBackStack(R.id.previewLoyaltyCardFragment, false)
            sendDidNotDeleteResult()
          }

          is LoyaltyCardEvent.EditLoyaltyCard ->
            navigate(PreviewToEditLoyaltyCardArgs(event.card))

          is LoyaltyCardEvent.ImageCaptured ->
            navigate(
              ActionCaptureCardToCrop(
                pictureSide = event.pictureSide,
                inputPictureUri = event.capturedImageUri,
              ),
            )

          is LoyaltyCardEvent.ImageCropped -> {
            popBackStack(R.id.editLoyaltyCardFragment, false)
            // Stores a Pair of the picture side and the cropped URI's path, which can be null.
            getBackStackEntry(R.id.editLoyaltyCardFragment).savedStateHandle.set(
              "picture",
              event.pictureSide to event.croppedImageUri.path,
            )
          }

          is LoyaltyCardEvent.LoyaltyCardDeleted -> sendDidDeleteResult(event.cardId)
        }
      }
    }
  }

  /**
   * setFragmentResult here goes through the fragment's parentFragmentManager under "request-key"
   * with the flag set to true.
   */
  class DeleteResultSender(private val fragment: ManageLoyaltyCardNavHostFragment) : (String) -> Unit {
    override fun invoke(cardId: String) {
      fragment.apply {
        setFragmentResult("request-key", bundleOf("did-delete-card" to true))
      }
    }
  }

  /**
   * Sends the same key with the flag set to false.
   */
  class NotDeletedResultSender(private val fragment: ManageLoyaltyCardNavHostFragment) : () -> Unit {
    override fun invoke() {
      fragment.apply {
        setFragmentResult("request-key", bundleOf("did-delete-card" to false))
      }
    }
  }
}
