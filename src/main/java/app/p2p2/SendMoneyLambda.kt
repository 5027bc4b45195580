/*
 * Dispatches one of three send-money callbacks, chosen by an integer kind. Kind 0 takes a PIN,
 * shows a loading screen and posts a transfer built from the presenter's last result, handling the
 * outcome on the main thread. Kind 1 logs a KYC event and fills a limit-reached screen builder.
 * Any other kind forwards an activation-code error to PaymentModuleImpl. The context and value
 * passed in must match the types that kind expects.
 */
package app.p2p2

import analytics.events.AnalyticsLogger as Analytics
import analytics.events.EventDate
import kyc3.KycLevel2InitiatedEvent
import kyc3.KycScreen
import app.p2p.SendMoneyPresenter
import app.p2p.SendMoneyResultHandler
import payment.provider.PaymentProvider as BrandType
import app.settings2.ViewUtils
import app.transactions.SendMoneyMapper
import app.transactions.TransactionRepository
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixBuilder
import com.galnobex.core.daldalix.LoadingFragment
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.mpsdk.pasapi.legacy.ErrorCode2
import com.galnobex.mpsdk.pasapi.legacy.ResendCodeListener
import com.galnobex.peer_to_peer.data.network.contract.SendMoneyRequestBody
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.either2.Either
import errors.ApiError
import com.galnobex.mpsdk.api.io.Transaction2

// kind selects which of the send-money callbacks this instance stands for
class SendMoneyLambda(private val context: Any, private val kind: Int) : Function1<Any?, Any?> {
  /**
   * Returns Unit for kind 0, null for kind 1 and the dispatch result otherwise; a context or value
   * of the wrong type throws ClassCastException at its cast.
   */
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        val activity = context as SendMoneyActivity
        val pin = value as String
        val presenter = activity.presenter as SendMoneyPresenter
        // A fresh EventDate is stored as the active request before any UI or network work starts.
        presenter.activeRequest = EventDate()
        // The loading screen is shown only while the presenter still has a view attached.
        presenter.view?.let { v ->
          (v as SendMoneyActivity).apply {
            ViewUtils.hideKeyboard(this)
            val message = getString(R.string.fragment_send_money_loading_message, recipient.displayName)
            displayer.showFragment(LoadingFragment().apply {
              arguments?.putString("title_primary_message_arg", message)
            })
          }
        }
        // With no lastTransactionResult nothing is sent, even though the loading screen above may
        // already be showing.
        presenter.lastTransactionResult?.let { result ->
          presenter.logMessage("sendMoneyRequest")
          val amount = result.amount
          val brand = result.recipientBrand ?: BrandType.VIVACOM
          val recipient = result.recipient
          // When no pending description is set, the text "transfer" is sent instead.
          val description = presenter.pendingDescription ?: "transfer"
          val repository = presenter.sendMoneyUseCase.inner as TransactionRepository
          val body = SendMoneyRequestBody(amount, brand, description, recipient.phoneNumber, pin)
          repository.p2pService
            .sendMoney(body)
            .flatMap { SendMoneyMapper(amount, description, repository, recipient)(it) as dj0.t_2<Either<ApiError<*>, Transaction2>> }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SendMoneyResultHandler(presenter, result))
            .apply { presenter.disposables.add(this) }
        }
        return Unit
      }
      1 -> {
        val activity = context as SendMoneyActivity
        val builder = value as DaldaLixBuilder
        Analytics.logEvent(KycLevel2InitiatedEvent(KycScreen.SEND_TO_RECIPIENT))
        builder.setPrimaryMessageRes(R.string.kyc_l1_limit_reached_error_title)
        builder.setSecondaryMessageRes(R.string.kyc_l1_limit_reached_error_subtitle)
        builder.setPrimaryButtonTextRes(R.string.kyc_l1_limit_reached_error_button)
        builder.primaryListener = KycLimitButtonListener(activity)
        builder.setImageRes(R.drawable.ic_warning)
        builder.navigationIconVisible = true
        builder.navigationIconRes = R.drawable.ic_close
        builder.onCancelCallback = SendMoneyActivityCallback(activity, 1)
        // Kind 1 only changes the passed builder and returns null.
        return null
      }
      else -> return PaymentModuleImpl.dispatchActivationCodeError(context as ResendCodeListener, value as ErrorCode2)
    }
  }
}
