/*
 * Builds the link encoded in the QR code for a requested amount. generateQrCodeLink subscribes to
 * the user profile, and for each Right profile it asks GenerateBranchDeepLinkUseCase for a link
 * whose metadata holds the amount, currency, phone number, name and a fresh id. A successful link
 * goes to branchLink for the fragment; link failures are only logged to crashReporter, while
 * profile failures are logged and also posted to errors as a dialog. All subscriptions share
 * qrCodeLinkDisposables, so each new request cancels the previous profile stream and its pending
 * link requests.
 */
package app.payment.qrcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnobex.R
import com.galnobex.branch.data.network.contract.BranchLinkResponse
import com.galnobex.branch.domain.model.BranchLinkContentMetaData
import com.galnobex.transactions.domain.model.mapToApiError
import crash.AppLogger as CrashReporterApi
import currency.Currency
import deeplink.GenerateBranchDeepLinkUseCase
import app.either2.Either
import errors.ConsumableResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata2.SingleEventMutableLiveData as SingleLiveEvent
import logging.Timber
import domain.profile.ProfileFlowProvider as GetUserProfileUseCase
import app.resources.ResourceProvider
import credit.state.ErrorDialogFactory
import credit.state.DaldaLix
import app.screen.BaseViewModel
import java.math.BigDecimal
import java.util.UUID

class MakeQrCodeViewModel(
    private val resourceManager: ResourceProvider,
    private val generateBranchDeepLinkUseCase: GenerateBranchDeepLinkUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val crashReporter: CrashReporterApi
): BaseViewModel() {

    /**
     * Written only from the main thread, since each write follows observeOn(mainThread), as
     * setValue requires.
     */
    private val mutableBranchLink = MutableLiveData<String>()
    val branchLink: LiveData<String> = mutableBranchLink

    /**
     * Gets one dialog per failed profile emission; link generation failures never reach it.
     */
    val errors = SingleLiveEvent<DaldaLix>()

    private val qrCodeLinkDisposables = CompositeDisposable()

    /**
     * Registered once, because generateQrCodeLink only calls clear(), which empties the composite
     * but leaves it usable.
     */
    init {
        disposeInOnCleared(qrCodeLinkDisposables)
    }

    /**
     * Every call disposes the subscriptions of the previous call. Each Right profile
     * emission creates a new message id and a new link, so profile updates
     * produce several links. The last one to finish wins.
     */
    fun generateQrCodeLink(amount: BigDecimal, currencyCode: Currency) {
        qrCodeLinkDisposables.clear()
        qrCodeLinkDisposables.add(
            getUserProfileUseCase.observeProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { throwable: Throwable ->
                    Either.Left(mapToApiError(Timber, throwable, throwable, null))
                }
                .subscribe(
                    { profile ->
                        if (profile is Either.Right) {
                            // The same id goes both to the link request and into the metadata as
                            // campaign, which ties each generated link to one request.
                            val messageId = UUID.randomUUID().toString()

                            // The amount is sent as a plain string, so 12.50 becomes "12.50"
                            // rather than scientific notation, and a missing phone number or name
                            // becomes an empty string.
                            val branchLinkContentMetaData = BranchLinkContentMetaData(
                                identifier = "qr payment",
                                title = "QR Code payment",
                                imageUrl = resourceManager.getString(R.string.makeQrCodeContentImageUrl),
                                desktopUrl = "https://www.wallet-site.example/bg/digitalni-portfeyli",
                                action = "qr_payment",
                                amount = amount.toPlainString(),
                                currency = currencyCode,
                                number = profile.value?.phoneNumber.orEmpty(),
                                name = profile.value?.name.orEmpty(),
                                brand = "example-operator",
                                campaign = messageId
                            )

                            // Added to the same composite as the profile stream, so the next
                            // clear() also cancels link requests that are still pending.
                            qrCodeLinkDisposables.add(
                                generateBranchDeepLinkUseCase.generate(
                                    resourceManager.getString(R.string.BRANCH_API_KEY_UNIVERSAL),
                                    messageId,
                                    branchLinkContentMetaData
                                )
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        // A Left only gets logged, so the last published link
                                        // stays in branchLink.
                                        when (it) {
                                            is Either.Left -> {
                                                crashReporter.log(Exception("Generating branch link for QR Payment failed. Error: ${it.value}"))
                                            }
                                            is Either.Right -> {
                                                // Only the url of the response is published; the
                                                // fragment gets it through branchLink.
                                                mutableBranchLink.value = (it.value as BranchLinkResponse).url
                                            }
                                        }
                                    }
                            )
                        }
                        (profile as? Either.Left)?.let {
                            ConsumableResult<Any>()

                            // A stream error reaches this path as a single Left from
                            // onErrorReturn, after which the profile stream ends and no more links
                            // come from this call.
                            val message = "Fetching user profile failed while trying to generate a QR Code link. Error: ${it.value}"
                            crashReporter.log(Exception(message))

                            errors.value = ErrorDialogFactory.dialogForErrorDefault(
                                it.value,
                                resourceManager
                            )
                        }
                    },
                    {}
                )
        )
    }
}
