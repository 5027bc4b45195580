/*
 * Shows the screen confirming a redeemed promo code. It inflates the layout with data binding,
 * unwraps the redeemed amount from the fragment arguments, writes a title containing the formatted
 * amount into the view model and binds that view model to the layout. The toolbar's navigation
 * button and any finishEvent emission both finish the host activity.
 */
package promocode2

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ButtonToolbarBinding2
import app.resources.ResourceProvider
import app.settings2.ViewUtils
import com.galnobex.R
import com.galnobex.domain.money.Money
import javax.inject.Inject
import money2.formatDefault
import org.parceler.Parcels

class PromoCodeRedeemedFragment : AuthorizePaymentData() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var resourceManager: ResourceProvider

    private lateinit var viewModel: PromoCodeRedeemedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates without attaching to the group; the returned root is attached by the fragment
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return DataBindingUtil.inflate<ButtonToolbarBinding2>(
            inflater, R.layout.fragment_promo_code_redeemed, group, false,
            null
        ).root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        ViewUtils.hideKeyboard(activity)

        // The amount is stored as a Parceler-wrapped Parcelable under "promo-code-money" and
        // unwrapped back to Money.
        val promoCodeMoney =
            Parcels.unwrap<Money>(arguments?.getParcelable<Parcelable>("promo-code-money"))

        // If the cast result is null, the method returns here before the view model is fetched, so
        // the finishEvent observer below is never registered.
        val binding = m2_2.l(this) as ButtonToolbarBinding2? ?: return
        binding.apply {
            toolbar.setNavigationOnClickListener {
                activity?.finish()
            }

            // Clears the toolbar title; the screen's title text goes into the view model instead.
            toolbar.title = null

            // The fragment's own view model (the binding's field of that name would shadow it here).
            this@PromoCodeRedeemedFragment.viewModel = ViewModelProvider(
                this@PromoCodeRedeemedFragment,
                viewModelFactory
            ).get(PromoCodeRedeemedViewModel::class.java)
                .apply {
                    // The formatted amount fills the placeholder in the promo_code_redeemed_title
                    // string.
                    mutableTitle.value = getString(
                        R.string.promo_code_redeemed_title,
                        promoCodeMoney.formatDefault()
                    )
                }

            // Without a lifecycle owner the binding would not observe the LiveData fields; the
            // view's lifecycle stops that observation when the view is destroyed.
            this.setLifecycleOwner(viewLifecycleOwner)
            this.setViewModel(this@PromoCodeRedeemedFragment.viewModel)
        }

        // Reads the viewModel assigned inside the apply block above, so this must run after it.
        viewModel.finishEvent.observe(
            viewLifecycleOwner,
            Observer {
                activity?.finish()
            }
        )
    }
}
