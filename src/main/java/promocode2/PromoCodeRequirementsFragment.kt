/*
 * Shows a promo code's redemption requirements: a title with the bonus amount, an end-date
 * subtitle, a list of load and pay actions, and one button. onViewCreated reads the wrapped
 * argument, fills the view model's LiveData, and binds the list adapter. It then reacts to
 * view-model events by opening top-up or finishing the activity.
 */
package promocode2

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerScreenBinding
import app.ui.click.ScreenClickDispatcher
import app.resources.ResourceProvider
import app.settings2.ViewUtils
import com.galnobex.R
import com.galnobex.ui.payment.top_up.TopUpActivity
import com.galnobex.ui.promocode.ui.RequirementsItem
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import money2.formatDefault
import org.parceler.Parcels

class PromoCodeRequirementsFragment : InjectableFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var resourceManager: ResourceProvider
    lateinit var viewModel: PromoCodeRequirementsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.hideKeyboard(activity)
        
        // The result is null when the argument is missing. In that case the header, button and
        // list stay unset.
        val requirementsItem = Parcels.unwrap<RequirementsItem?>(arguments?.getParcelable<Parcelable>("promoCodeInfo"))
        // If no binding is returned, setup stops before the view model is created.
        val binding = m2_2.l(this) as RecyclerScreenBinding? ?: return

        binding.toolbar.apply {
            setNavigationOnClickListener(ScreenClickDispatcher(this@PromoCodeRequirementsFragment, 21))
            title = null
        }

        // The view model is scoped to the fragment, so it outlives view recreation. The values
        // below are written again on every call.
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(PromoCodeRequirementsViewModel::class.java)

        viewModel.requirementsItem = requirementsItem

        requirementsItem?.let { item ->
            viewModel.titleText.value = viewModel.getString(R.string.promo_code_bonus_title, item.amount.formatDefault())

            // A set end date is shown as two-digit day, month and year separated by dots, in the
            // device locale.
            val formattedEndDate = if (item.redemptionRequirements.endDate == null) {
                viewModel.getString(R.string.promo_code_bonus_subtitle_no_date)
            } else {
                val format = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
                viewModel.getString(R.string.promo_code_bonus_subtitle, format.format(item.redemptionRequirements.endDate))
            }

            viewModel.subtitleText.value = formattedEndDate

            // Only actions whose done is explicitly false count. A null done is skipped like a
            // finished one.
            val firstIncompleteLoad = item.redemptionRequirements.loadActions.firstOrNull { it.done == false }

            // No pending load action falls back to a plain "OK" button
            val buttonTextStr = firstIncompleteLoad?.let { action ->
                val topUpAmount = action.amount
                // topUpAmount is stored only here. Without an amount, the button keeps the top-up
                // wording with an empty amount.
                if (topUpAmount != null) {
                    viewModel.topUpAmount = topUpAmount
                    viewModel.getString(R.string.promo_code_topup_button, topUpAmount.formatDefault())
                        ?: viewModel.getString(R.string.promo_code_topup_button, "")
                } else {
                    viewModel.getString(R.string.promo_code_topup_button, "")
                }
            } ?: viewModel.getString(R.string.ok)

            viewModel.buttonText.value = buttonTextStr

            // Load actions come before pay actions in the displayed list.
            val mappedLists = item.redemptionRequirements.loadActions + item.redemptionRequirements.payActions
            viewModel.actionItems.value = mappedLists
        }

        val adapter = PromoCodeRequirementsAdapter(viewLifecycleOwner, resourceManager)

        binding.lifecycleOwner = viewLifecycleOwner
        
        binding.itemsList.apply {
            this.layoutManager = LinearLayoutManager(this@PromoCodeRequirementsFragment.context)
            this.adapter = adapter
        }
        
        // executePendingBindings applies the values now, not on the next frame.
        binding.setViewModel(viewModel)
        binding.executePendingBindings()

        // The adapter's observer receives every new actionItems list.
        viewModel.actionItemsData.observe(viewLifecycleOwner, adapter.dataObserver)

        // Events
        viewModel.openTopUpEventsData.observe(viewLifecycleOwner) { amount ->
            val intent = Intent(requireContext(), TopUpActivity::class.java)
            // The extra is added only when an amount came with the event.
            amount?.let { intent.putExtra("EXTRA_TOPUP_AMOUNT", it) }
            startActivity(intent)
        }

        viewModel.closeEventsData.observe(viewLifecycleOwner) {
            activity?.finish()
        }
    }
}
