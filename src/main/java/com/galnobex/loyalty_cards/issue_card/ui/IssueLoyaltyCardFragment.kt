/*
 * Hosts the card issuing form as Compose content and wires the view model's outputs to navigation,
 * fragment results and the state manager. When the view is created, it reads the template id and
 * name from the navigation arguments and stores them in the view model. It then fetches the
 * issuing fields and the configuration together, maps the pair to screen state, and hands the
 * result to a consumer. The view model is created in onCreateView, so the factory must be injected
 * before then, and the Compose content and later wiring can rely on it.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import androidx.compose.runtime.currentComposer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import issuecard.IssueCardBaseFragment
import app.issuecard.ui.IssueCardResultConsumer2
import app.issuecard.ui.IssueCardStateMapper
import app.issuecard.ui.IssueLoyaltyCardFragmentArgs
import app.reactive2.FunctionAdapterKiloTwo
import app.either2.Either
import state.DaldaLixManager
import theme.AppTheme

class IssueLoyaltyCardFragment : IssueCardBaseFragment() {
    /**
     * Must be set before onCreateView runs, or reading it there throws because it is
     * uninitialized.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var daldaLixManager: DaldaLixManager
    lateinit var viewModel: LoyaltyCardIssueViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.viewModel = ViewModelProvider(this, viewModelFactory)[LoyaltyCardIssueViewModel::class.java]

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle, not the fragment's, matching
            // the owner used for the observers below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    IssueLoyaltyCardContent(this@IssueLoyaltyCardFragment)(currentComposer, 0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The manager observes the view lifecycle and also receives card updates below, so both
        // are scoped to the same view.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        viewModel.card.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // Each card emitted is published to whoever listens on the issuing result key, under the
        // card value key.
        viewModel.cardLive.observe(viewLifecycleOwner) { card ->
            setFragmentResult(
                "result-key-issuing-card",
                bundleOf("result-key-card-value" to card),
            )
        }
        val args: IssueLoyaltyCardFragmentArgs by navArgs()
        val templateId = args.templateId
        // The template id, not the display name, is stored as cardName; submission later reads
        // this value and does nothing while it is null.
        viewModel.cardName = templateId

        val cardName = args.templateName
        viewModel.lastCardName = cardName

        // zipWith waits for both the issuing fields and the configuration before mapping, so the
        // form is built from one combined result.
        val purchaseSingle = viewModel.getLoyaltyCardIssuingFieldsUseCase(templateId)
            .zipWith(viewModel.coordinator!!.repository.getConfiguration()) { result, config ->
                // The mapper takes one result: the first failure, or both values as a pair.
                (result as? Either.Left) ?: (config as? Either.Left) ?: Either.Right(result.getRightOrNull() to config.getRightOrNull())
            }
            .map(FunctionAdapterKiloTwo(IssueCardStateMapper(viewModel, cardName)))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { ResetStateAction(viewModel)(dj0.Interop.fromRx(it)) }
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = purchaseSingle.subscribe(
            IssueCardResultConsumer2(viewModel),
        )
        // The subscription is owned by the view model and released when it is cleared, not when
        // the view is destroyed; each new view creation starts another request.
        viewModel.disposeInOnCleared(disposable)
    }
}
