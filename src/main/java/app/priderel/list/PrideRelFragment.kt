/*
 * Shows the user's loyalty cards in a two-column grid backed by PrideRelViewModel, and starts the
 * add, issue and manage card screens. onAttach injects the factory and registers both result
 * launchers. onViewCreated builds the view model, adapter and observers, then starts the first
 * load. A result from either screen reloads the list without loading placeholders.
 */
package app.priderel.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.galnobex.loyalty_cards.add_card.ui.AddLoyaltyCardActivity
import com.galnobex.loyalty_cards.domain.AddLoyaltyCardInput
import com.galnobex.loyalty_cards.manage_card.ui.ManageLoyaltyCardActivity
import app.databinding.FabRecyclerBinding
import app.ui.injection.LoyaltyCardTemplateOptionsBottomSheet
import javax.inject.Inject

/**
 * User chosen loyalty cards
 */
class PrideRelFragment : BaseFragment() {

    /**
     * Set by the injection call in onAttach, so it is in place before onViewCreated builds the
     * view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onViewCreated, but read by the result callbacks registered in onAttach, so a
     * result must not arrive before the view has been created.
     */
    lateinit var viewModel: PrideRelViewModel
    lateinit var addLoyaltyCardActivityLauncher: ActivityResultLauncher<AddLoyaltyCardInput>
    lateinit var manageLoyaltyCardActivityLauncher: ActivityResultLauncher<String>

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        app.di2.ActivityComponentImpl.inject(this)
        // Registered in onAttach because result launchers must be registered before the fragment
        // is started. A non-null result reloads the cards without the placeholder rows.
        addLoyaltyCardActivityLauncher =
            registerForActivityResult(AddLoyaltyCardActivity.CONTRACT) {
                if (it != null)
                {
                    viewModel.loadCards(false)
                }
            }
        manageLoyaltyCardActivityLauncher =
            registerForActivityResult(ManageLoyaltyCardActivity.IntentContract) {
                // The manage screen returns a Boolean, and only true triggers a reload.
                if (it) viewModel.loadCards(false)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = FabRecyclerBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Without a binding the method returns here, so the view model, adapter and observers stay
        // unset.
        val binding = m2_2.l(this) as FabRecyclerBinding? ?: return

        viewModel = ViewModelProvider(this, viewModelFactory).get(PrideRelViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // A template that can be issued opens a bottom sheet offering to add an existing card or
        // issue a new one. Other templates go straight to the add flow. Both flows pass
        // hasTemplates as the view model last set it.
        val onTemplateSelected: (LoyaltyCardListItem.EmptyStateItem) -> Unit = { item ->
            if (item.template.canIssue)
            {
                LoyaltyCardTemplateOptionsBottomSheet(
                    item.template.title,
                    {
                        addLoyaltyCardActivityLauncher.launch(
                            AddLoyaltyCardInput.AddLoyaltyCard(
                                item.template,
                                viewModel.hasTemplates
                            )
                        )
                    },
                    {
                        addLoyaltyCardActivityLauncher.launch(
                            AddLoyaltyCardInput.IssueLoyaltyCard(item.template)
                        )
                    }
                ).show(
                    childFragmentManager, LoyaltyCardTemplateOptionsBottomSheet::
                        class.java.simpleName
                )
            }
            else addLoyaltyCardActivityLauncher.launch(
                AddLoyaltyCardInput.AddLoyaltyCard(
                    item.template,
                    viewModel.hasTemplates
                )
            )
        }

        val onCardSelected: (LoyaltyCardListItem.CardItem) -> Unit = { item ->
            manageLoyaltyCardActivityLauncher.launch(item.loyaltyCard.id)
        }

        val adapter = LoyaltyCardListAdapter(
            onTemplateSelected,
            onCardSelected
        )

        val layoutManager = GridLayoutManager(requireContext(), 2)
        // View type 1 spans the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup()
        {
            // With a span count of two, items of view types 1, 0, 0 lay out as one full-width row
            // followed by a row of two half-width items.
            override fun getSpanSize(position: Int) = when (adapter.getItemViewType(position))
            {
                1    -> 2
                else -> 1
            }
        }
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
        viewModel.cards.observe(
            viewLifecycleOwner,
            { items -> adapter.submitList(items) }
        )

        viewModel.addCardEvents.observe(
            viewLifecycleOwner,
            { addLoyaltyCardActivityLauncher.launch(AddLoyaltyCardInput.AddLoyaltyCard(null, viewModel.hasTemplates)) }
        )
        // Passing true requests the loading placeholders, unlike the reloads after a returning
        // screen.
        viewModel.loadCards(true)
    }
}
