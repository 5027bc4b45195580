/*
 * Drives a KYC status screen. A KYCInfo result passed to KycInfoConsumer either shows the screen's
 * content or loads the saved recipients together with the balance. That combined load fills items,
 * currency and isCurrencySupported, which together set canContinue. A failed load becomes an error
 * dialog on kycResultStateFlow. KycResultConsumer reports the outcome of a KYC action as a success
 * or error dialog, and closing the success dialog reloads the list. Refresh and contact-support
 * requests go out as one-shot events.
 */
package app.chatapp

import analytics.events.AnalyticsLogger
import analytics.events.BankAccountTransferInitiated
import androidx.lifecycle.MutableLiveData
import app.wallet.balance.BalanceFlowProvider
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.transactions.domain.model.logErrorAndWrap
import currency.Currency
import data.Cache
import data.Gateway
import app.either2.Either
import app.either2.zip
import errors.AccountErrorSource
import errors.ApiError
import app.livedata.setUnitValue
import fj0.a_2
import app.functional2.e_2
import app.livedata2.SingleEventMutableLiveData
import logging.Logger
import oj0.f0_2
import oj0.n0_2
import app.resources.ResourceProvider
import credit.state.ErrorDialogFactory
import credit.state.DaldaLix
import state.DaldaLixBuilder
import app.wallet.flow.SupportChatRepository
import kyc2.KycInfoUseCase
import app.screen.BaseViewModel
import wallet.SupportedCurrencies

class KycStatusViewModel(
  private val kycStatusSource: BalanceFlowProvider,
  private val gateway: Gateway,
  val cache: Cache,
  val kycRepository: KycInfoUseCase,
  val contactSupportUseCase: SupportChatRepository,
  private val resourceManager: ResourceProvider
) : BaseViewModel(), ResourceProvider by resourceManager {

  /**
   * Last KYCInfo received by KycInfoConsumer; null until the first successful result.
   */
  var kycInfo: KYCInfo? = null
  val items = MutableLiveData<MutableList<Any>>()
  val showContent = MutableLiveData(false)
  val refreshRequestsFlow = SingleEventMutableLiveData<Unit>()
  val contactSupportRequestsFlow = SingleEventMutableLiveData<Unit>()
  val closeRequestsFlow = SingleEventMutableLiveData<Unit>()
  val kycResultStateFlow = SingleEventMutableLiveData<DaldaLix>()
  val canContinue = MutableLiveData(false)
  /**
   * Currency of the latest balance; null until a combined load succeeds.
   */
  var currency: Currency? = null
  /**
   * Lets KycInfoConsumer log the analytics event only for the first successful KYCInfo this view
   * model sees.
   */
  private var firstLoad = true
  val isCurrencySupported = MutableLiveData(false)
  /** True when the account may not send IBAN transfers; the screen then shows the not-supported page. */
  val isIbanTransferDisabled = MutableLiveData(false)
  /** Raised when a verified user without IBAN transfers first sees an empty account list. */
  val emptyAccountsEvent = SingleEventMutableLiveData<Unit>()

  private fun updateCanContinue() {
    // Continuing needs no saved account and a supported currency; before any list loads, only the
    // currency decides.
    canContinue.value = items.value.isNullOrEmpty() && isCurrencySupported.value == true
  }

  /**
   * Reads the recipient list paired with the balance, without forcing a balance refresh. Each call
   * starts a new subscription and registers it for disposal in onCleared.
   */
  private fun fetchKycStatus() {
    val source = dj0.Interop.flowable(gateway.repository.getRecipients())
      .G(kycStatusSource.balanceFlow(forceRefresh = false), ResultComparator)
      .x(a_2.a())
    disposeInOnCleared(
      n0_2(source, ThrowableToResultMapper)
        .B(
          { result: Either<ApiError<*>, Pair<List<Any>, Money>> ->
            if (result is Either.Right) {
              val (list, money) = result.value
              items.value = list as MutableList<Any>
              currency = money.currency
              // For example, a balance in a currency missing from SupportedCurrencies.currencies
              // leaves canContinue false.
              isCurrencySupported.value = money.currency in SupportedCurrencies.currencies
              updateCanContinue()
            }
            if (result is Either.Left) {
              kycResultStateFlow.value =
                ErrorDialogFactory.dialogForErrorDefault(result.value as ApiError<AccountErrorSource>, this)
            }
          },
          f0_2.INSTANCE
        )
    )
  }

  /**
   * A Left result is ignored, so the earlier state stays in place.
   */
  val KycInfoConsumer = { result: Either<ApiError<*>, KYCInfo> ->
    if (result is Either.Right) {
      val kycInfo = result.value
      this.kycInfo = kycInfo
      if (firstLoad) {
        AnalyticsLogger.logEvent(BankAccountTransferInitiated(kycInfo.status == KYCStatus.VERIFIED))
        firstLoad = false
      }
      // A verified user gets the list load with the content hidden. Any other status asks the
      // screen to refresh and shows the content.
      when (kycInfo.status) {
        KYCStatus.VERIFIED -> {
          showContent.value = false
          fetchKycStatus()
        }
        else -> {
          refreshRequestsFlow.setUnitValue()
          showContent.value = true
        }
      }
    }
  }

  val KycResultConsumer = e_2 { result: Either<ApiError<*>, Unit> ->
    if (result is Either.Right) {
      val builder = DaldaLixBuilder()
      builder.withDaldaLixTextValues {
        primaryMessage = getValue(R.string.msg_generic_success)
      }
      builder.withDaldaLixButtonValues {
        primaryButtonText = getValue(R.string.close)
        // Dismissing the success dialog reloads the list and balance.
        builder.onDismiss = {
          fetchKycStatus()
        }
      }
      kycResultStateFlow.value = builder.build()
      // Recomputed at once from the current items, before the reload on dismiss replaces them.
      updateCanContinue()
    }
    if (result is Either.Left) {
      kycResultStateFlow.value =
        ErrorDialogFactory.dialogForErrorDefault(result.value as ApiError<AccountErrorSource>, this)
    }
  }

  /**
   * Only a successful result raises a contact-support request; a Left is dropped.
   */
  val ErrorConsumer = e_2 { result: Either<*, Unit> ->
    if (result is Either.Right) {
      contactSupportRequestsFlow.setUnitValue()
    }
  }

  companion object {
    /**
     * Used with the combined source in fetchKycStatus to turn a thrown error into a Left that
     * holds the value from logErrorAndWrap.
     */
    private val ThrowableToResultMapper = { throwable: Throwable ->
      Either.Left(Logger.logErrorAndWrap(throwable, throwable, null))
    }

    private val ThrowableMapper = { throwable: Throwable ->
      Either.Left(Logger.logErrorAndWrap(throwable, throwable, null))
    }

    /**
     * Joins the recipient result with the balance result using zip. The subscriber in
     * fetchKycStatus reads the outcome as one Either holding a Pair of list and money.
     */
    private val ResultComparator =
      { e1: Either<ApiError<*>, List<Any>>,
        e2: Either<ApiError<*>, Money> ->
        e1.zip(e2)
      }
  }
}
