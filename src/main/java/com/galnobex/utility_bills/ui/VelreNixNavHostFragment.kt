/*
 * Turns fragment results from child screens into navigation by way of a view model of single-event
 * live data. A child posts a bundle under one of five request keys, the shared listener parses it
 * and writes a value or trigger into the view model, and the observer of the matching live field
 * calls the nav controller. Observers and listeners are bound to viewLifecycleOwner, so they are
 * registered again each time the view is created and dropped when it is destroyed.
 */
package com.galnobex.utility_bills.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.livedata.callAction
import app.ui.prepare
import app.velrenix.provider.ActionChooseUtilityBillProviderToAddProvider
import base.BaseNavHostFragment
import com.galnobex.R
import com.galnobex.utility_bills.domain.model.UtilityBillProvider
import com.galnobex.utility_bills.manage_providers.ui.MyVelreNixResult
import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ManageUbProviderResult

class VelreNixNavHostFragment : BaseNavHostFragment() {

  /**
   * Scoped to this fragment rather than its view, so the live fields outlive view recreation.
   */
  private val viewModel: VelreNixNavHostViewModelMenu by viewModels()

  fun getMenuViewModel(): VelreNixNavHostViewModelMenu {
    return viewModel
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val viewModel = getMenuViewModel()

    // Set from the "ub-provider" result and opens the add-provider screen with that provider as
    // its argument.
    viewModel.provider.observe(viewLifecycleOwner) {
      navController.navigate(
        ActionChooseUtilityBillProviderToAddProvider(
          provider = it
        )
      )
    }

    // The id travels as the "query" argument of the add-subscription destination (none from the Add button).
    viewModel.addProviderIdLive.observe(viewLifecycleOwner) { providerId: String? ->
      navController.navigate(
        R.id.action_myVelreNixFragment_to_navAddSubscription,
        Bundle().apply { putString("query", providerId) },
        null
      )
    }

    // Uses a global action with an empty bundle, so it reaches the list screen from wherever the
    // add flow currently is.
    viewModel.addSubscriptionEvent.observe(viewLifecycleOwner) {
      navController.navigate(R.id.action_global_myVelreNixFragment, Bundle(), null)
    }

    // The id comes from an OpenUbProvider result and opens the manage-subscriptions screen for it.
    viewModel.openProviderIdLive.observe(viewLifecycleOwner) { subscriptionId: String ->
      navController.navigate(
        R.id.action_myVelreNixFragment_to_navManageSubscriptions,
        Bundle().apply { putString("subscriptionId", subscriptionId) },
        null
      )
    }

    // The id comes from an EditProvider result and opens the edit screen from the invoices screen.
    viewModel.editProviderIdLive.observe(viewLifecycleOwner) { subscriptionId: String ->
      navController.navigate(
        R.id.action_displayUtilityInvoicesFragment_to_obtaTroSubscriptionFragment,
        Bundle().apply { putString("subscriptionId", subscriptionId) },
        null
      )
    }

    // The success state's auto-dismiss and its dialog's dismiss both report the result, so each pops to a fixed
    // screen (the second finds none to pop): the deleted subscription's screens go, showing the list.
    viewModel.providerDeletedEvent.observe(viewLifecycleOwner) {
        navController.popBackStack(R.id.displayUtilityInvoicesFragment, true)
    }

    // The edit screen goes, showing the invoices.
    viewModel.saveChangesEvent.observe(viewLifecycleOwner) {
      prepare()
      navController.popBackStack(R.id.obtaTroSubscriptionFragment, true)
    }

    // A single block serves every key below and branches on the request key.
    val fragmentResultListenerBlock: (String, Bundle) -> Unit = { requestKey: String, bundle: Bundle ->
      when (requestKey) {
        "ub-provider" -> {
          val provider = bundle.getParcelable<UtilityBillProvider>("ub-provider")
          if (provider != null) {
            // A missing provider is dropped, so nothing navigates.
            getMenuViewModel().mutableProvider.value = provider
          }
        }

        "my-ub-result" -> {
          // The bundle key equals the request key, and a null or unmatched result is ignored.
          when (val myUbResult = bundle.getParcelable<MyVelreNixResult?>("my-ub-result")) {
            is MyVelreNixResult.AddUbProvider -> {
              getMenuViewModel().addProviderId.value = myUbResult.query
            }
            is MyVelreNixResult.OpenUbProvider -> {
              getMenuViewModel().openProviderId.value = myUbResult.subscriptionId
            }
            else -> {}
          }
        }

        "add-ub-subscription" -> {
          // Carries no data; the emission alone sends the list screen back into view.
          getMenuViewModel().addSubscriptionTrigger.callAction()
        }

        // Both keys deliver a ManageUbProviderResult
        "edit-ub-subscription", "display-ub-invoices-result" -> {
          // The first bundle key differs from the "edit-ub-subscription" request key, and the
          // second lookup matches the invoices key. For example, a result posted under
          // "display-ub-invoices-result" finds nothing under the first key and is then read from
          // the second.
          val result =
            bundle.getParcelable<ManageUbProviderResult?>("edit-ub-subscription-result") ?:
              bundle.getParcelable<ManageUbProviderResult?>("display-ub-invoices-result")

          when (result) {
            is ManageUbProviderResult.EditProvider -> {
              val subscriptionId = result.subscriptionId
              getMenuViewModel().editProviderId.value = subscriptionId
            }
            is ManageUbProviderResult.ProviderDeleted -> {
              getMenuViewModel().providerDeletedTrigger.callAction()
            }
            is ManageUbProviderResult.CanceledSaveChanged -> {
              // Canceling is handled exactly like saving, so the edit screen is popped either way.
              getMenuViewModel().saveChangesTrigger.callAction()
            }
            is ManageUbProviderResult.SavedChanges -> {
              getMenuViewModel().saveChangesTrigger.callAction()
            }
            // Neither bundle key held a result, so no navigation follows.
            null -> { }
          }
        }
      }
    }

    // Registered on the child manager, so only results set by fragments inside this host arrive
    // here. Registering again for the same key replaces the earlier listener, so the set must list
    // every key the block handles.
    setOf(
      "ub-provider",
      "add-ub-subscription",
      "my-ub-result",
      "edit-ub-subscription",
      "display-ub-invoices-result"
    ).forEach { requestKey: String ->
      childFragmentManager.setFragmentResultListener(requestKey, viewLifecycleOwner, fragmentResultListenerBlock)
    }
  }
}
