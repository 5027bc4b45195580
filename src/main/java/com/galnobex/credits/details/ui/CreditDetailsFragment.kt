/*
 * Shows the details of one credit received through navigation arguments. onCreateView inflates the
 * toolbar detail layout. onViewCreated gets the view model from the injected factory, reads the
 * credit from the arguments, fills the view model from it, and only then binds the view model to
 * the layout. handleCreditDetails chooses what to fill by the credit's subtype. Pending and
 * rejected credits treat the installment, total due and both rates as optional, available credits
 * supply all of them, and credits awaiting info fill nothing.
 */
package com.galnobex.credits.details.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.fragment.navArgs
import app.ui.click.IndexedClickListener
import com.galnobex.R
import com.galnobex.credits.domain.ApprovedCredit
import com.galnobex.credits.domain.CreditItem
import com.galnobex.credits.domain.PendingCredit
import com.galnobex.credits.domain.RejectedCredit
import app.credits2.CreditDetailsFragmentArgs
import app.credits2.CreditDetailsViewModel
import app.credits2.HiltCreditDetailsFragment
import app.databinding.ToolbarDetailBinding
import javax.inject.Inject
import money.formatDefault

class CreditDetailsFragment : HiltCreditDetailsFragment() {

    /**
     * Must be injected before onViewCreated reads it, because reading an uninitialized lateinit
     * property throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is returned unattached (attachToParent is false), and the fragment manager adds
        // it to the container.
        return ToolbarDetailBinding.inflate(
            inflater,
            container,
            false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so a recreated view gets the same view model and
        // handleCreditDetails fills it again from the same arguments.
        val viewModel =
            ViewModelProvider(this, viewModelFactory).get<CreditDetailsViewModel>()
        // navArgs is a lazy delegate, so the arguments are parsed from the fragment's bundle on
        // first access in the next line.
        val args by navArgs<CreditDetailsFragmentArgs>()
        val creditItem = args.creditInfo
        viewModel.handleCreditDetails(creditItem)

        // A null result returns early, after the view model is already filled but before the
        // toolbar and view model are bound. A non-null result of another type would throw
        // ClassCastException.
        val toolbarDetailBinding = m2_2.l(this) as ToolbarDetailBinding? ?: return

        // Uses the view's lifecycle, which ends when the view is destroyed, rather than the
        // fragment's longer one.
        toolbarDetailBinding.setLifecycleOwner(viewLifecycleOwner)
        toolbarDetailBinding.toolbar.setNavigationOnClickListener(
            IndexedClickListener(
                this,
                3
            )
        )
        toolbarDetailBinding.setViewModel(viewModel)
    }

    /**
     * Written as an extension on the view model so the branches reach its mutable fields and
     * resourceManager directly. In each filled branch the title string goes to mutableMessage, the
     * main amount to mutableError, the period to mutableSubtitle, the installment to mutableTitle,
     * the total due to mutableAmount, and the two rates to mutableLabel and mutableHint.
     */
    private fun CreditDetailsViewModel.handleCreditDetails(creditItem: CreditItem) {

        when (creditItem) {

            is PendingCredit -> {

                mutableMessage.m(
                    resourceManager.getString(R.string.credit_details_requested_credit_title)
                )
                creditItem.run {
                    mutableError.m(requestedAmount.formatDefault())
                    mutableSubtitle.m(
                        resourceManager.getString(R.string.credit_period, totalInstallmentsCount)
                    )
                    // Each optional value has its own fallback. For a null installmentAmount,
                    // false goes to mutableLoading and mutableTitle is left untouched. The lines
                    // after this pair totalAmountDue with mutableVisible, annualInterestRate with
                    // mutableEnabled, and annualPercentageRate with mutableChecked.
                    installmentAmount?.let { mutableTitle.m(it.formatDefault()) }
                        ?: mutableLoading.m(false)
                    totalAmountDue?.let { mutableAmount.m(it.formatDefault()) }
                        ?: mutableVisible.m(false)
                    annualInterestRate?.let {
                        mutableLabel.m(resourceManager.getString(R.string.credit_percentage, it))
                    } ?: mutableEnabled.m(false)
                    annualPercentageRate?.let {
                        mutableHint.m(resourceManager.getString(R.string.credit_percentage, it))
                    } ?: mutableChecked.m(false)
                }
            }

            is RejectedCredit -> {
                mutableMessage.m(
                    resourceManager.getString(R.string.credit_details_rejected_credit_title)
                )
                creditItem.run {
                    mutableError.m(requestedAmount.formatDefault())
                    // Same mapping and fallbacks as the pending branch; only the title resource
                    // differs, and the installment is handled before the period.
                    installmentAmount?.let { mutableTitle.m(it.formatDefault()) }
                        ?: mutableLoading.m(false)
                    mutableSubtitle.m(
                        resourceManager.getString(R.string.credit_period, totalInstallmentsCount)
                    )
                    totalAmountDue?.let { mutableAmount.m(it.formatDefault()) }
                        ?: mutableVisible.m(false)
                    annualInterestRate?.let {
                        mutableLabel.m(resourceManager.getString(R.string.credit_percentage, it))
                    } ?: mutableEnabled.m(false)
                    annualPercentageRate?.let {
                        mutableHint.m(resourceManager.getString(R.string.credit_percentage, it))
                    } ?: mutableChecked.m(false)
                }
            }

            is ApprovedCredit.Available -> {
                mutableMessage.m(
                    resourceManager.getString(R.string.credit_details_active_credit_title)
                )
                creditItem.run {
                    // Shows the approved amount rather than the requested one.
                    mutableError.m(approvedAmount.formatDefault())
                    mutableSubtitle.m(
                        resourceManager.getString(R.string.credit_period, totalInstallmentsCount)
                    )
                    installmentAmount?.let { mutableTitle.m(it.formatDefault()) }
                        ?: mutableLoading.m(false)

                    // Available keeps totalAmountDue and both rates non-null, so none of the false
                    // fallbacks are sent in this branch.
                    mutableAmount.m(totalAmountDue.formatDefault())

                    // The rate string, for example 7.5, is passed as the format argument of
                    // credit_percentage.
                    mutableLabel.m(resourceManager.getString(R.string.credit_percentage, annualInterestRate))
                    mutableHint.m(resourceManager.getString(R.string.credit_percentage, annualPercentageRate))
                }
            }

            is ApprovedCredit.AwaitingInfo -> {
            }
        }
    }
}
