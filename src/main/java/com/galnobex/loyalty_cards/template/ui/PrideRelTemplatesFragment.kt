/*
 * Lists loyalty card templates and returns the user's choice to the parent as a
 * "result-key-template" fragment result. Tapping an issuable template opens
 * LoyaltyCardTemplateOptionsBottomSheet with deselect and select actions. Any other tap, including
 * a null item, sends the result at once with didRequestIssuing false. The view model's items feed
 * the list adapter, and its search events go to daldaLixManager. A template sync from the
 * repository reports to LoyaltyCardTemplatesResultHandler.
 */
package com.galnobex.loyalty_cards.template.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider

import app.databinding.LoyaltyTemplateBinding
import app.ui.injection.CydeTo
import app.ui.injection.LoyaltyCardTemplateOptionsBottomSheet
import app.ui.injection.LoyaltyCardTemplatesResultHandler
import app.p2p.ThrowableToFailureMapper
import app.resources.ResourceProvider
import fragment.state.DaldaLixManager

import com.galnobex.R
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate

import javax.inject.Inject

class PrideRelTemplatesFragment : CydeTo() {

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    private lateinit var viewModel: PrideRelTemplatesViewModel

    /**
     * Set in onViewCreated and reset to null in onDestroyView, so it is non-null only while a view
     * exists.
     */
    private var disposeTemplatesSync: (() -> Unit)? = null

    /**
     * The template is rebuilt from the item's id, name, photo URL and issuable flag; when item is
     * null the template key is omitted and a receiver finds only the issuing flag.
     */
    fun sendTemplateResult(item: PrideRelTemplateItem.Template?, didRequestIssuing: Boolean) {
        setFragmentResult("result-key-template", Bundle().apply {
            if (item != null) {
                putParcelable(
                    "template-key",
                    LoyaltyCardTemplate(item.id, item.cardName, item.cardPhotoUrl, item.isIssuable)
                )
            }
            putBoolean("did-request-issuing-key", didRequestIssuing)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<LoyaltyTemplateBinding>(inflater, R.layout.fragment_loyalty_cards_templates, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding may be null; every later use is null-safe, so the view model, observers and
        // sync are still set up without it.
        val binding = m2_2.l(this) as LoyaltyTemplateBinding?
        viewModel = ViewModelProvider(this, viewModelFactory)[PrideRelTemplatesViewModel::class.java]
        binding?.lifecycleOwner = viewLifecycleOwner

        // Added per view, so the manager follows each view's lifecycle rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        binding?.setViewModel(viewModel)

        val templatesAdapter = PrideRelTemplatesAdapter(viewLifecycleOwner, resourceManager) { item ->
            when {
                // Only issuable templates get the options sheet; a non-issuable item or null goes
                // straight to sendTemplateResult(item, false).
                item != null && item.isIssuable -> {
                    val bottomsheet = LoyaltyCardTemplateOptionsBottomSheet(
                        item.cardName,
                        TemplateDeselectAction(this, item),
                        TemplateSelectAction(this, item)
                    )
                    // Shown on childFragmentManager, tagged with the sheet's class name.
                    bottomsheet.show(childFragmentManager, LoyaltyCardTemplateOptionsBottomSheet::class.java.simpleName)
                }
                else -> {
                    sendTemplateResult(item, false)
                }
            }
        }

        binding?.toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        viewModel.itemsView.observe(viewLifecycleOwner) { items ->
            templatesAdapter.submitList(items)
        }

        // The manager's observer is bound to the view lifecycle, so search events stop reaching it
        // when the view is destroyed.
        viewModel.searchEventsView.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        binding?.itemsList?.adapter = templatesAdapter

        // A sync starts on every view creation. The subscription is registered with the view model
        // for onCleared and is also disposed when the view is destroyed. Errors pass through
        // ThrowableToFailureMapper before reaching the handler.
        val templatesSync = oj0.n0_2(
            viewModel.templateRepository.prideRelRepository.observeTemplates().observeOn(fj0.a_2.a()),
            ThrowableToFailureMapper
        ).subscribe(LoyaltyCardTemplatesResultHandler(viewModel), oj0.f0_2.INSTANCE)
        viewModel.disposeInOnCleared(
            templatesSync
        )
        disposeTemplatesSync = { templatesSync.dispose() }
    }

    override fun onDestroyView() {
        // Cleared after invoking so that a later onDestroyView does not dispose the same
        // subscription again.
        disposeTemplatesSync?.invoke()
        disposeTemplatesSync = null
        super.onDestroyView()
    }
}
