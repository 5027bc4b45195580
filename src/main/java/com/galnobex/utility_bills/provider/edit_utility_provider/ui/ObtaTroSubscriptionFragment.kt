/*
 * Shows a form for editing one subscription. It loads the subscription by the id in the navigation
 * arguments, then builds one text-input row for each field the ViewModel publishes, and sends the
 * edited result back under `requestCode` before closing. The ViewModel drives the screen through
 * LiveData: `fields` rebuilds the rows, `navigation` opens a dialog, `state` goes to the manager's
 * observer, and `result` ends the screen. Toolbar cancel and back presses both go to the ViewModel
 * instead of closing the screen directly.
 */
package com.galnobex.utility_bills.provider.edit_utility_provider.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.m2_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.databinding.ObtaTroSubscriptionBinding
import app.databinding.TextInputBinding2
import app.obtatro.EditSubscriptionViewDelegate
import app.obtatro.ObtaTroSubscriptionFragmentArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.utility_bills.provider.edit_utility_provider.domain.model.EditField
import dagger.hilt.android.AndroidEntryPoint
import fragment.state.DaldaLixManager
import fragmentresult.ViewFinder
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Provider
import ui.dialog.material.bindDialogValues
import velrenix.subscriptions.loadSubscription
import viewmodel.ViewModelFactory

@AndroidEntryPoint
class ObtaTroSubscriptionFragment : Fragment() {

    companion object {
        /**
         * The same key is passed both when sending the result and when closing, so the caller must
         * listen under this key.
         */
        const val requestCode = "edit-ub-subscription"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var fieldViewModelProvider: Provider<EditSubscriptionViewDelegate>

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    private val args by navArgs<ObtaTroSubscriptionFragmentArgs>()

    // No Hilt processor here: the app graph fills the @Inject members as the screen attaches, and
    // `by viewModels()` takes the injected factory, as Hilt's would.
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Must run before `defaultViewModelProviderFactory` is read, or the lateinit
        // `viewModelFactory` throws UninitializedPropertyAccessException.
        app.di2.FragmentComponentImpl.inject(this)
    }

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = viewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ObtaTroSubscriptionBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is added to each new view's lifecycle, so it follows the view, not the
        // fragment.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)

        val viewModel: ObtaTroSubscriptionViewModel by viewModels()

        // With no binding, setup stops here, so no listeners are set and no load starts.
        val binding = m2_2.l(this) as ObtaTroSubscriptionBinding? ?: return

        binding.toolbar.setNavigationOnClickListener {
            viewModel.onCancelRequested()
        }
        binding.toolbar.title = null

        // Bound to the view lifecycle, this callback is removed with the view; while it is active,
        // back does not pop the screen by itself.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onCancelRequested()
        }

        binding.lifecycleOwner = viewLifecycleOwner

        binding.setViewModel(viewModel)

        viewModel.fields.observe(viewLifecycleOwner) { fields ->
            binding.llContainer.removeAllViews()
            // Item views are inflated against the root and only attached to the container afterwards
            val itemViews = fields.map { field ->
                val itemBinding = TextInputBinding2.inflate(
                    LayoutInflater.from(requireContext()),
                    binding.root as ViewGroup,
                    false,
                )
                // `get()` is called once per field, so each row has its own delegate.
                val itemViewModel = fieldViewModelProvider.get()
                itemBinding.item = itemViewModel
                // A null field still gets a row, but with no label, text or field set.
                if (field != null) {
                    itemViewModel.field = field
                    val isAlias = field is EditField.Alias
                    itemViewModel.isAlias.value = isAlias
                    // An alias label joins two strings with a space, e.g. "Alias" + " " + the
                    // optional hint.
                    itemViewModel.label.value = if (isAlias) {
                        "${itemViewModel.getString(R.string.alias)} ${itemViewModel.getString(R.string.utility_bills_add_provider_optional_hint)}"
                    } else {
                        field.name
                    }
                    // The text is seeded from the value of the field just assigned.
                    itemViewModel.field?.let { current ->
                        itemViewModel.text.value = when (current) {
                            is EditField.Alias -> current.value ?: current.value
                            is EditField.InfoField -> current.value
                        }
                    }
                }
                itemBinding.root
            }
            // Rows are attached only after every row is built, so the container is never partly
            // filled from one update.
            itemViews.forEach { binding.llContainer.addView(it) }
        }

        viewModel.navigation.observe(viewLifecycleOwner) {
            val builder = MaterialDialog.Builder(requireContext())
            bindDialogValues(builder, it)
            builder.show()
        }

        viewModel.state.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        viewModel.result.observe(viewLifecycleOwner) { result ->
            val bundle = Bundle()
            bundle.putParcelable("edit-ub-subscription-result", result)
            // The result is sent before the close call, so it is delivered before the screen goes
            // away.
            ViewFinder.sendResult(bundle, this, requestCode)
            ViewFinder.closeWithResult(this, requestCode)
        }

        // A ViewModel that holds or is loading its subscription keeps it, with the user's edits.
        if (viewModel.subscription != null || viewModel.loading.value == true) return
        val subscriptionId = args.subscriptionId
        // `doOnSubscribe` sits before `observeOn`, so `onLoadingStarted` runs on the subscribing
        // thread, here the main thread; errors and success are handled on the main thread.
        val disposable = loadSubscription(viewModel.subscriptionRepository, subscriptionId)
            .doOnSubscribe {
                viewModel.onLoadingStarted()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                viewModel.onLoadingFailed(it)
            }
            .subscribe({
                viewModel.onSubscriptionLoaded(it)
            }, { })
        // A new view does not repeat a running or successful load, and its disposal is tied to the
        // ViewModel being cleared, not to the view.
        viewModel.disposeInOnCleared(disposable)
    }
}
