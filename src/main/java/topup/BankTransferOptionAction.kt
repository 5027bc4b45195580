package topup

import android.app.Activity
import android.content.Intent
import android.util.TypedValue
import android.view.View
import analytics.events.AnalyticsLogger
import app.settings2.ViewExtensions.setDelayedClickListener
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity
import app.ui.BankTransferCurrencies
import databinding.ItemBankTransferPlansBinding
import app.databinding.ToolbarLayoutBinding
import app.either2.Either
import errors.ApiError
import analytics.logging.FirstTimeTopUpSelectedEvent
import analytics.logging.PaymentMethod

internal class BankTransferOptionAction(
    private val activity: ChooseTopUpMethodActivity,
    private val binding: ToolbarLayoutBinding
) : (Either<ApiError<*>, Money>) -> Unit {
    override fun invoke(it: Either<ApiError<*>, Money>) {
        (it as? Either.Right)?.let { right ->
            val money = right.value
            // The row is added only when the currency is not in BankTransferCurrencies' unsupported set.
            if (!BankTransferCurrencies.unsupportedCurrencies.contains(money.currency)) {
                // Inflated against layout for its layout params but not attached; addView below
                // attaches it. Attaching here as well would fail, because the view would already
                // have a parent.
                val item = ItemBankTransferPlansBinding.inflate(
                    activity.layoutInflater,
                    binding.layout,
                    false
                )
                item.btnIcon.visibility = View.GONE
                item.tvValue.text =
                    activity.getString(R.string.choose_top_up_method_bank_transfer_title)
                item.tvLabel.text =
                    activity.getString(R.string.choose_top_up_method_bank_transfer_subtitle)
                item.tvLabel.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen.itemTextSecondary)
                )
                binding.layout.addView(item.root)

                // The click goes through setDelayedClickListener with 500 as its argument.
                setDelayedClickListener(500, item.root) { choose() }
            }
        }
    }

    /** Chooses the bank transfer: the activity ends with it as its result. */
    fun choose() {
        AnalyticsLogger.logEvent(FirstTimeTopUpSelectedEvent(PaymentMethod.BANK_TRANSFER))
        val result = Intent()
        // The key string has to match whatever reads this activity result.
        result.putExtra("open_load_via_bank_account_extra", true)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}
