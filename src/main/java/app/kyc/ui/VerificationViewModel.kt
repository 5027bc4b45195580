/*
 * Drives a KYC verification screen. Verification info arrives from two reactive sources, and each
 * successful result becomes one immutable ViewState published through a single MediatorLiveData. A
 * set of derived LiveData fields splits that state into per-widget texts, images and visibility
 * flags. loadVerificationStatus starts the flow, and every successful emission goes through
 * handleKycInfo, which picks the state from the KYC status, the failure reason and the
 * identity-document expiry data. Every state starts from the same all-hidden BaseStateValues
 * baseline and switches on only the fields it shows through copy.
 */
package app.kyc.ui

import androidx.lifecycle.MediatorLiveData as l0_2
import androidx.lifecycle.MutableLiveData as n0_2
import androidx.lifecycle.map
import app.image.ImageSource
import app.reactive2.RxExtensions
import app.either2.Either
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.wallet.flow.SupportChatRepository
import app.notifications.core.NotificationPublisher
import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCIdentityDocumentStatus
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCRequiredDataConfirmation
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.kyc.data.network.contract.VerificationFailedReason
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import credit.state.DaldaLix
import dates.DateFormatter
import dialogs.DialogValues
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kyc2.KycDefaultsUseCase
import kyc2.KycInfoUseCase
import kyc2.KycStatusUseCase
import observable.NotifiableObservable
import observable.ObservableDelegate

/**
 * The class implements ResourceProvider by forwarding every call to resourceManager. That lets the
 * view model itself be passed wherever a ResourceProvider is expected, as handleKycInfo does when
 * it builds VerificationNotAvailable.
 */
class VerificationViewModel(
    val getKycStatusUseCase: KycStatusUseCase,
    val verificationInfoUseCase: KycInfoUseCase,
    val contactSupportUseCase: SupportChatRepository,
    val resourceManager: ResourceProvider,
    private val notificationManager: NotificationPublisher,
    private val kycInfoUseCase: KycDefaultsUseCase
) : BaseViewModel(),
    NotifiableObservable,
    ResourceProvider by resourceManager {

    /**
     * Created once with this view model as its owner; getDelegate returns this same instance on
     * every call.
     */
    val observableDelegate: ObservableDelegate = ObservableDelegate(this)

    override fun getDelegate(): ObservableDelegate = observableDelegate

    /**
     * Holds the current ViewState, and handleKycInfo is its only writer, always through setValue,
     * so that method must run on the main thread. Until the first successful load it holds no
     * value, so none of the derived fields below emit anything.
     */
    private val stateLiveData = l0_2<ViewState>()

    /**
     * Each field below is a map of stateLiveData, so it emits again on every setValue, even when
     * its own value did not change. It only computes while it has an active observer.
     */
    val titleLiveData = stateLiveData.map { it.values.title }
    val subtitleLiveData = stateLiveData.map { it.values.subtitle }
    val subtitleVisibleLiveData = stateLiveData.map { it.values.isSubtitleVisible }
    /**
     * Unwraps the drawable resource id from the ImageSource. States that keep the image hidden
     * still carry the baseline ic_verification_failed drawable here.
     */
    val imageIdLiveData = stateLiveData.map { it.values.imageId.resId }
    val imageVisibleLiveData = stateLiveData.map { it.values.isImageVisible }
    /**
     * No state built in this class sets imageText, so this field always emits an empty string
     * through orEmpty.
     */
    val imageTextLiveData = stateLiveData.map { it.values.imageText.orEmpty() }
    val btnVerifyVisibleLiveData = stateLiveData.map { it.values.isBtnVerifyVisible }
    val btnWhyWeNeedVisibleLiveData = stateLiveData.map { it.values.isWhyWeNeedThisVisible }
    /**
     * Only the plain success state from VerifiedStateFactory turns on the animation and the
     * success button; the warning variant of Verified leaves both off.
     */
    val successAnimVisibleLiveData = stateLiveData.map { it.values.isSuccessAnimVisible }
    val btnSuccessVisibleLiveData = stateLiveData.map { it.values.isSuccessButtonVisible }

    val mismatchVisibleLiveData = stateLiveData.map { it.values.isMismatchVisible }
    /**
     * The hint and information text are non-null only in the data-confirmation variant of
     * VerificationRequested; every other state passes null, which becomes an empty string here.
     */
    val mismatchHintLiveData = stateLiveData.map { it.values.mismatchHint.orEmpty() }
    val mismatchInformationTextLiveData = stateLiveData.map { it.values.mismatchInformationText.orEmpty() }
    val btnMismatchConfirmVisibleLiveData = stateLiveData.map { it.values.isMismatchConfirmDataVisible }

    val btnContactSupportVisibleLiveData = stateLiveData.map { it.values.isContactSupportVisible }
    /**
     * Defaults to the kyc_required_verify_button text from the baseline. It is replaced only by
     * try_again for MINOR_PERSON, OUTSIDE_EEA and the mismatch group, and by the submit-new-ID
     * text in the VERIFIED warning branches.
     */
    val btnVerifyTextLiveData = stateLiveData.map { it.values.btnVerifyText }

    /**
     * Each public event field below is the same object as its mutable counterpart, not a read-only
     * view. Anything holding the public name can therefore also post to it.
     */
    val mutableCloseEvent = SingleEventMutableLiveData<Boolean>()
    val closeEvent = mutableCloseEvent

    val mutableDialogEvent = SingleEventMutableLiveData<DialogValues>()
    val toastEvent = mutableDialogEvent

    val mutableNavigateBackEvent = SingleEventMutableLiveData<Unit>()
    val navigateBackEvent = mutableNavigateBackEvent

    val mutableNavigateSupportEvent = SingleEventMutableLiveData<Unit>()
    val navigateSupportEvent = mutableNavigateSupportEvent

    val mutableStateEvent = SingleEventMutableLiveData<DaldaLix?>()
    val navigateDocumentEvent = mutableStateEvent

    /**
     * A plain MutableLiveData rather than a single-event holder, so it keeps its last value and
     * delivers it again to each new observer.
     */
    val mutableDismissSignal = n0_2<Unit>()
    val dismissSignal = mutableDismissSignal

    /**
     * Set by handleKycInfo on each successful load and null until the first one. When verification
     * becomes unavailable, kycStatus is reset to null but requiredDataConfirmation keeps its
     * previous value.
     */
    var requiredDataConfirmation: KYCRequiredDataConfirmation? = null
    var kycStatus: KYCStatus? = null

    /**
     * Calls notificationManager.cancel with the key kyc2-verification-result, then subscribes to
     * two sources, getKycStatusUseCase.getStatus and kycInfoUseCase.observeStatus, and routes both
     * into handleKycInfo. Both write the same state, so the last successful emission from either
     * source decides what the screen shows. Each call adds two more subscriptions without
     * disposing earlier ones; all of them are handed to disposeInOnCleared.
     */
    fun loadVerificationStatus() {
        notificationManager.cancel("kyc2-verification-result")
        // Errors are turned into Either.Left; only successful results update the state
        val kycStatusLoading = oj0.n0_2(
            getKycStatusUseCase.getStatus().x(fj0.a_2.a()),
            RxExtensions.FunctionAdapter { throwable: Throwable ->
                Either.Left(PreferencesFlowMapper.toFailure(dp0.a_2.a, throwable, throwable, null))
            }
        ).B({ either ->
            if (either is Either.Right) {
                // A Left result is dropped without touching stateLiveData, so after an error the
                // screen keeps whatever state was last shown, or stays empty if nothing has loaded
                // yet.
                handleKycInfo(either.value)
            }
        }, oj0.f0_2.INSTANCE)
        // Handed to disposeInOnCleared from BaseViewModel so the subscription's lifetime is tied
        // to the view model instead of running on into handleKycInfo.
        disposeInOnCleared(kycStatusLoading)

        // observeStatus is called with false. Its results take the same path as the first source,
        // so an emission here overwrites a state set from getStatus, and the other way round.
        val statusLoading = oj0.n0_2(
            kycInfoUseCase.observeStatus(false).x(fj0.a_2.a()),
            RxExtensions.FunctionAdapter { throwable: Throwable ->
                Either.Left(PreferencesFlowMapper.toFailure(dp0.a_2.a, throwable, throwable, null))
            }
        ).B({ either ->
            if (either is Either.Right) {
                handleKycInfo(either.value)
            }
        }, oj0.f0_2.INSTANCE)
        disposeInOnCleared(statusLoading)
    }

    /**
     * Maps one KYCInfo to exactly one ViewState and posts it. Because ViewState types compare by
     * values, the same input gives an equal state, except in the VERIFIED branches that count days
     * from today. For example, a kycInfo with verificationAvailable false always ends in
     * VerificationNotAvailable, whatever its status says.
     */
    fun handleKycInfo(kycInfo: KYCInfo) {
        // Availability is checked before anything else. When it is false, the status, reason and
        // document data are all ignored.
        if (kycInfo.verificationAvailable.not()) {
            // Passes this view model as the ResourceProvider; its getString calls reach
            // resourceManager through the class delegation.
            stateLiveData.setValue(ViewState.VerificationNotAvailable(this))
            kycStatus = null
            return
        } else {
            // Both fields are recorded before the state is chosen. That includes the VERIFIED
            // paths that later return early with their own setValue.
            kycStatus = kycInfo.status
            requiredDataConfirmation = kycInfo.requiredPersonalDataConfirmation

            // The when is an expression with no else branch, so it must name every KYCStatus
            // constant. Adding a constant to KYCStatus stops this from compiling until a branch is
            // added here.
            val viewState = when (kycInfo.status) {
                KYCStatus.VERIFICATION_FAILED -> {
                    // A locked failure ignores the reason. It shows the title, the error image and
                    // contact support, with no subtitle and the verify button left hidden from the
                    // baseline.
                    if (kycInfo.verificationLocked) {
                        ViewState.VerificationFailed(
                            StateValues.BaseStateValues(
                                "",
                                "",
                                ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                                null,
                                false,
                                false,
                                false,
                                resourceManager.getString(R.string.kyc_required_verify_button),
                                false,
                                false,
                                false,
                                null,
                                null,
                                false,
                                successAnimVisible = false,
                                btnSuccessVisible = false
                            )
                                .copy(
                                    title = resourceManager.getString(R.string.verification_failed),
                                    imageId = ImageSource.DrawableRes(R.drawable.ic_error_verification_failed),
                                    imageVisible = true,
                                    btnContactSupportVisible = true
                                )
                        )
                    } else {
                        // The inner when is also an exhaustive expression, over
                        // VerificationFailedReason, with null listed explicitly among the mismatch
                        // reasons. A new reason constant therefore has to be placed in one of
                        // these groups.
                        ViewState.VerificationFailed(
                            when (kycInfo.reason) {
                                // Unknown, service, AML and duplicate-ID failures all share one
                                // screen: the contact-support subtitle, the verify button with its
                                // default text, and contact support.
                                VerificationFailedReason.UNKNOWN,
                                VerificationFailedReason.VERIFICATION_SERVICE_FAILURE,
                                VerificationFailedReason.AML_CHECKS,
                                VerificationFailedReason.ANOTHER_USER_VERIFIED_BY_PROVIDED_ID -> StateValues.BaseStateValues(
                                    "",
                                    "",
                                    ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                                    null,
                                    false,
                                    false,
                                    false,
                                    resourceManager.getString(R.string.kyc_required_verify_button),
                                    false,
                                    false,
                                    false,
                                    null,
                                    null,
                                    false,
                                    successAnimVisible = false,
                                    btnSuccessVisible = false
                                )
                                    .copy(
                                        title = resourceManager.getString(R.string.verification_failed),
                                        subtitle = resourceManager.getString(R.string.kyc_unknown_error_contact_support),
                                        imageId = ImageSource.DrawableRes(R.drawable.ic_error_verification_failed),
                                        imageVisible = true,
                                        subtitleVisible = true,
                                        btnVerifyVisible = true,
                                        btnContactSupportVisible = true
                                    )

                                // Invalid document shows its own subtitle and the verify button
                                // with its default text, and leaves contact support hidden.
                                VerificationFailedReason.INVALID_DOCUMENT -> StateValues.BaseStateValues(
                                    "",
                                    "",
                                    ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                                    null,
                                    false,
                                    false,
                                    false,
                                    resourceManager.getString(R.string.kyc_required_verify_button),
                                    false,
                                    false,
                                    false,
                                    null,
                                    null,
                                    false,
                                    successAnimVisible = false,
                                    btnSuccessVisible = false
                                ).copy(
                                    title = resourceManager.getString(R.string.verification_failed),
                                    subtitle = resourceManager.getString(R.string.kyc_invalid_document),
                                    imageId = ImageSource.DrawableRes(R.drawable.ic_error_verification_failed),
                                    imageVisible = true,
                                    subtitleVisible = true,
                                    btnVerifyVisible = true
                                )

                                // Minor person shows the age subtitle, relabels the verify button
                                // to try_again and also shows contact support.
                                VerificationFailedReason.MINOR_PERSON -> StateValues.BaseStateValues(
                                    "",
                                    "",
                                    ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                                    null,
                                    false,
                                    false,
                                    false,
                                    resourceManager.getString(R.string.kyc_required_verify_button),
                                    false,
                                    false,
                                    false,
                                    null,
                                    null,
                                    false,
                                    successAnimVisible = false,
                                    btnSuccessVisible = false
                                ).copy(
                                    title = resourceManager.getString(R.string.verification_failed),
                                    subtitle = resourceManager.getString(R.string.below_18_years_old_message),
                                    imageId = ImageSource.DrawableRes(R.drawable.ic_error_verification_failed),
                                    imageVisible = true,
                                    subtitleVisible = true,
                                    btnVerifyVisible = true,
                                    btnVerifyText = resourceManager.getString(R.string.try_again),
                                    btnContactSupportVisible = true
                                )

                                // Outside EEA shows its reason subtitle and contact support, and
                                // sets the verify button text to try_again.
                                VerificationFailedReason.OUTSIDE_EEA -> StateValues.BaseStateValues(
                                    "",
                                    "",
                                    ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                                    null,
                                    false,
                                    false,
                                    false,
                                    resourceManager.getString(R.string.kyc_required_verify_button),
                                    false,
                                    false,
                                    false,
                                    null,
                                    null,
                                    false,
                                    successAnimVisible = false,
                                    btnSuccessVisible = false
                                ).copy(
                                    title = resourceManager.getString(R.string.verification_failed),
                                    subtitle = resourceManager.getString(R.string.kyc_reason_outside_eea),
                                    imageId = ImageSource.DrawableRes(R.drawable.ic_error_verification_failed),
                                    imageVisible = true,
                                    subtitleVisible = true,
                                    btnVerifyText = resourceManager.getString(R.string.try_again),
                                    btnContactSupportVisible = true
                                )

                                // The data-mismatch and expiry reasons, and a missing reason,
                                // share the generic verification-needed subtitle with a try_again
                                // verify button and no contact support.
                                VerificationFailedReason.ADDRESS_NOT_MATCHED,
                                VerificationFailedReason.DATE_OF_BIRTH_NOT_MATCHED,
                                VerificationFailedReason.EXPIRED_ADDRESS_DOCUMENT,
                                VerificationFailedReason.EXPIRED_ID,
                                VerificationFailedReason.FACE_NOT_MATCHED,
                                VerificationFailedReason.NAME_NOT_MATCHED,
                                VerificationFailedReason.PROVIDED_FIRST_NAME_IS_INVALID,
                                VerificationFailedReason.PROVIDED_LAST_NAME_IS_INVALID,
                                null -> StateValues.BaseStateValues(
                                    "",
                                    "",
                                    ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                                    null,
                                    false,
                                    false,
                                    false,
                                    resourceManager.getString(R.string.kyc_required_verify_button),
                                    false,
                                    false,
                                    false,
                                    null,
                                    null,
                                    false,
                                    successAnimVisible = false,
                                    btnSuccessVisible = false
                                )
                                    .copy(
                                        title = resourceManager.getString(R.string.verification_failed),
                                        subtitle = resourceManager.getString(R.string.kyc_required_subtitle_verification_needed),
                                        imageId = ImageSource.DrawableRes(R.drawable.ic_error_verification_failed),
                                        imageVisible = true,
                                        subtitleVisible = true,
                                        btnVerifyVisible = true,
                                        btnVerifyText = resourceManager.getString(R.string.try_again)
                                    )
                            }
                        )
                    }
                }

                // NotVerified and VerificationExpired build their values inside their own
                // constructors from the ResourceProvider passed in, instead of being assembled
                // here.
                KYCStatus.NOT_VERIFIED -> {
                    ViewState.NotVerified(resourceManager)
                }

                // This status splits on whether personal data needs confirming. With a
                // confirmation payload it shows the mismatch block; without one it shows an
                // in-process screen.
                KYCStatus.VERIFICATION_REQUESTED -> {
                    val requiredPersonalDataConfirmation = kycInfo.requiredPersonalDataConfirmation

                    if (requiredPersonalDataConfirmation != null) {
                        requiredDataConfirmation = kycInfo.requiredPersonalDataConfirmation

                        // Names take priority: the birthday is used only when names is null, even
                        // if both are set.
                        val (hint, confirmationData) = if (requiredPersonalDataConfirmation.names != null) {
                            resourceManager.getString(R.string.first_and_last_name) to requiredPersonalDataConfirmation.names.orEmpty()
                        } else {
                            // When birthday is null the let is skipped and orEmpty gives an empty
                            // mismatch text. Otherwise the birthday is formatted with the pattern
                            // dd/MM/yyyy: two-digit day, two-digit month and four-digit year.
                            resourceManager.getString(R.string.date_of_birth) to requiredPersonalDataConfirmation.birthday?.let { DateFormatter.format("dd/MM/yyyy", it) }.orEmpty()
                        }
                        // The data-confirmation variant keeps the image hidden. It shows the
                        // mismatch hint and data, the confirm-data button and contact support, but
                        // no verify button.
                        ViewState.VerificationRequested(
                            StateValues.BaseStateValues(
                                "",
                                "",
                                ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                                null,
                                false,
                                false,
                                false,
                                resourceManager.getString(R.string.kyc_required_verify_button),
                                false,
                                false,
                                false,
                                null,
                                null,
                                false,
                                successAnimVisible = false,
                                btnSuccessVisible = false
                            )
                                .copy(
                                    title = resourceManager.getString(R.string.kyc_data_mismatch_title),
                                    subtitle = resourceManager.getString(R.string.kyc_data_mismatch_subtitle),
                                    subtitleVisible = true,
                                    btnContactSupportVisible = true,
                                    mismatchVisible = true,
                                    mismatchHint = hint,
                                    mismatchInformationText = confirmationData,
                                    btnMismatchConfirmDataVisible = true
                                )
                        )
                    } else {
                        // Without a payload the screen shows the processing image, the subtitle
                        // and the why-we-need-this button, and no verify button.
                        ViewState.VerificationRequested(
                            StateValues.BaseStateValues(
                                "",
                                "",
                                ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                                null,
                                false,
                                false,
                                false,
                                resourceManager.getString(R.string.kyc_required_verify_button),
                                false,
                                false,
                                false,
                                null,
                                null,
                                false,
                                successAnimVisible = false,
                                btnSuccessVisible = false
                            )
                                .copy(
                                    title = resourceManager.getString(R.string.kyc_required_title_verification_in_process),
                                    subtitle = resourceManager.getString(R.string.kyc_required_subtitle_verification_in_process),
                                    imageId = ImageSource.DrawableRes(R.drawable.verification_processing),
                                    imageVisible = true,
                                    subtitleVisible = true,
                                    btnWhyWeNeedThisVisible = true
                                )
                        )
                    }
                }

                KYCStatus.VERIFICATION_EXPIRED -> {
                    ViewState.VerificationExpired(resourceManager)
                }

                // VERIFIED chooses between the plain success screen and three warning screens
                // about the identity document.
                KYCStatus.VERIFIED -> {
                    // Without document data the plain success state is posted and the method
                    // returns, skipping the shared setValue at the end. setValue returns Unit, so
                    // the elvis return is simply a return from handleKycInfo.
                    val identityDocument =
                        kycInfo.identityDocument
                            ?: return stateLiveData.setValue(ViewState.Verified.VerifiedStateFactory.create(resourceManager))
                    // The flag verificationNearExpiration is held under the local name
                    // hasBeenRevoked and only selects between the two EXPIRED branches below.
                    val hasBeenRevoked = kycInfo.verificationNearExpiration
                    val expirationDate = kycInfo.verificationExpirationDate

                    // Declared without values. Every branch of the when below either assigns all
                    // four or returns, and Kotlin's definite-assignment check enforces this if a
                    // branch is changed.
                    val title: String
                    val subtitle: String
                    val image: ImageSource.DrawableRes
                    val btnText: String
                    // Branches are checked in order, so a document with nearExpirationDate set
                    // takes the first branch even when its status is EXPIRED. A document that is
                    // neither near expiration nor EXPIRED falls to else and gets the plain success
                    // state.
                    when {
                        identityDocument.nearExpirationDate -> {
                            // Counts whole days from today to the document's expiration date. An
                            // expiry 15 days ahead gives 15, a past expiry gives a negative count,
                            // and a missing date gives 0. The same number both picks the plural
                            // form and fills its placeholder.
                            val daysToExpire = identityDocument.expirationDate?.let { ChronoUnit.DAYS.between(LocalDate.now(), it).toInt() } ?: 0
                            title = resourceManager.getQuantityString(R.plurals.kyc_info_id_near_expiration_title, daysToExpire, daysToExpire)
                            subtitle = resourceManager.getString(R.string.kyc_info_id_near_expiration_subtitle)
                            image = ImageSource.DrawableRes(R.drawable.ic_id_near_expiration)
                            btnText = resourceManager.getString(R.string.kyc_info_submit_new_id_button)
                        }

                        (identityDocument.status == KYCIdentityDocumentStatus.EXPIRED && hasBeenRevoked) -> {
                            // Here the days come from verificationExpirationDate on kycInfo, not
                            // from the document's own date, with the same fallback of 0 when it is
                            // null.
                            val daysToExpire = expirationDate?.let { ChronoUnit.DAYS.between(LocalDate.now(), it).toInt() } ?: 0
                            title = resourceManager.getQuantityString(R.plurals.kyc_info_id_expired_notice_title, daysToExpire, daysToExpire)
                            subtitle = resourceManager.getString(R.string.kyc_info_id_expired_notice_subtitle)
                            image = ImageSource.DrawableRes(R.drawable.ic_id_near_expiration)
                            btnText = resourceManager.getString(R.string.kyc_info_submit_new_id_button)
                        }

                        (identityDocument.status == KYCIdentityDocumentStatus.EXPIRED && !hasBeenRevoked) -> {
                            // An expired document without the flag gets a fixed title with no day
                            // count.
                            title = resourceManager.getString(R.string.kyc_info_id_has_expired_title)
                            subtitle = resourceManager.getString(R.string.kyc_info_id_has_expired_subtitle)
                            image = ImageSource.DrawableRes(R.drawable.ic_id_near_expiration)
                            btnText = resourceManager.getString(R.string.kyc_info_submit_new_id_button)
                        }

                        else -> return stateLiveData.setValue(ViewState.Verified.VerifiedStateFactory.create(resourceManager))
                    }

                    // In the warning variant of Verified, the success animation and button stay
                    // hidden. Instead it shows the image, the subtitle, the verify button labelled
                    // with btnText, and the why-we-need-this button.
                    ViewState.Verified(
                        StateValues.BaseStateValues(
                            "",
                            "",
                            ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                            null,
                            false,
                            false,
                            false,
                            resourceManager.getString(R.string.kyc_required_verify_button),
                            false,
                            false,
                            false,
                            null,
                            null,
                            false,
                            successAnimVisible = false,
                            btnSuccessVisible = false
                        ).copy(
                            title = title,
                            subtitle = subtitle,
                            imageId = image,
                            imageVisible = true,
                            subtitleVisible = true,
                            btnVerifyVisible = true,
                            btnVerifyText = btnText,
                            btnWhyWeNeedThisVisible = true
                        )
                    )
                }
            }
            // Every path reaches this line except the VERIFIED paths that return early after their
            // own setValue.
            stateLiveData.setValue(viewState)
        }
    }

    /**
     * The read-only contract the derived LiveData fields read from. BaseStateValues is its only
     * implementation, so every ViewState holds one.
     */
    sealed interface StateValues {
        val title: String
        val subtitle: String
        val imageId: ImageSource.DrawableRes
        val imageText: String?
        val isImageVisible: Boolean
        val isSubtitleVisible: Boolean
        val isBtnVerifyVisible: Boolean
        val isWhyWeNeedThisVisible: Boolean
        val isContactSupportVisible: Boolean
        val isMismatchVisible: Boolean
        val mismatchHint: String?
        val mismatchInformationText: String?
        val isMismatchConfirmDataVisible: Boolean
        val isSuccessAnimVisible: Boolean
        val isSuccessButtonVisible: Boolean
        val btnVerifyText: String

        /**
         * Every state passes these parameters by position. Reordering or inserting a parameter
         * would silently shift values between fields of the same type instead of failing to
         * compile. The shared baseline is empty texts, the ic_verification_failed image, null
         * imageText and mismatch data, every flag false, and the default verify text.
         */
        data class BaseStateValues(
            override val title: String,
            override val subtitle: String,
            override val imageId: ImageSource.DrawableRes,
            override val imageText: String?,
            val imageVisible: Boolean,
            val subtitleVisible: Boolean,
            val btnVerifyVisible: Boolean,
            override val btnVerifyText: String,
            val btnWhyWeNeedThisVisible: Boolean,
            val btnContactSupportVisible: Boolean,
            val mismatchVisible: Boolean,
            override val mismatchHint: String?,
            override val mismatchInformationText: String?,
            val btnMismatchConfirmDataVisible: Boolean,
            val successAnimVisible: Boolean,
            val btnSuccessVisible: Boolean
        ) : StateValues {
            /**
             * These body properties are recomputed from the constructor values each time an
             * instance is built, so copy keeps them in step. They are left out of the data-class
             * equals, but their source parameters are compared.
             */
            override val isMismatchConfirmDataVisible = btnMismatchConfirmDataVisible
            override val isMismatchVisible = mismatchVisible
            override val isContactSupportVisible = btnContactSupportVisible
            override val isSubtitleVisible = subtitleVisible
            override val isSuccessButtonVisible = btnSuccessVisible
            override val isImageVisible = imageVisible
            override val isWhyWeNeedThisVisible = btnWhyWeNeedThisVisible
            override val isBtnVerifyVisible = btnVerifyVisible
            override val isSuccessAnimVisible = successAnimVisible
        }
    }

    /**
     * All five subtypes compare by values alone and, as data classes or through hand-written
     * equals, also by class. Two states of the same kind with equal values are therefore equal.
     */
    sealed interface ViewState {
        val values: StateValues

        data class Verified(override val values: StateValues.BaseStateValues) : ViewState {
            /**
             * Builds the plain success screen used when there is no identity document or nothing
             * to warn about. It shows the title, subtitle, success animation and success button,
             * with no image.
             */
            object VerifiedStateFactory {

                fun create(resourceManager: ResourceProvider) = Verified(
                    StateValues.BaseStateValues(
                        "",
                        "",
                        ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                        null,
                        false,
                        false,
                        false,
                        resourceManager.getString(R.string.kyc_required_verify_button),
                        false,
                        false,
                        false,
                        null,
                        null,
                        false,
                        successAnimVisible = false,
                        btnSuccessVisible = false
                    )
                        .copy(
                            title = resourceManager.getString(R.string.profileVerificationSuccessTitle),
                            subtitle = resourceManager.getString(R.string.profileVerificationSuccessSubtitle),
                            subtitleVisible = true,
                            successAnimVisible = true,
                            btnSuccessVisible = true
                        )
                )
            }
        }

        /**
         * Holds values built by handleKycInfo, either the data-confirmation variant or the
         * in-process variant.
         */
        data class VerificationRequested(override val values: StateValues.BaseStateValues) :
            ViewState {
        }

        data class VerificationFailed(override val values: StateValues.BaseStateValues) :
            ViewState {
        }

        /**
         * A plain class, so the ResourceProvider stays a constructor parameter and never becomes a
         * property. equals, hashCode and toString are written by hand to behave like a data class
         * over values only.
         */
        class NotVerified(resourceManager: ResourceProvider) : ViewState {
            override val values: StateValues.BaseStateValues = StateValues.BaseStateValues(
                "",
                "",
                ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                null,
                false,
                false,
                false,
                resourceManager.getString(R.string.kyc_required_verify_button),
                false,
                false,
                false,
                null,
                null,
                false,
                successAnimVisible = false,
                btnSuccessVisible = false
            )
                .copy(
                    title = resourceManager.getString(R.string.kyc_required_title_verification_needed),
                    subtitle = resourceManager.getString(R.string.kyc_required_subtitle_verification_needed),
                    imageId = ImageSource.DrawableRes(R.drawable.verification_needed),
                    imageVisible = true,
                    subtitleVisible = true,
                    btnVerifyVisible = true
                )

            /**
             * Compares only values; the ResourceProvider used to build them plays no part, so
             * instances built from different providers with equal strings are equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NotVerified) return false
                return values == other.values
            }

            override fun hashCode(): Int = values.hashCode()

            /**
             * Follows the same text format a data class with a single values property would
             * produce.
             */
            override fun toString(): String = "NotVerified(values=$values)"
        }

        /**
         * The expired-verification screen shows the expired-ID image, the subtitle, the verify
         * button with its default text and the why-we-need-this button.
         */
        class VerificationExpired(resourceManager: ResourceProvider) : ViewState {
            override val values: StateValues.BaseStateValues = StateValues.BaseStateValues(
                "",
                "",
                ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                null,
                false,
                false,
                false,
                resourceManager.getString(R.string.kyc_required_verify_button),
                false,
                false,
                false,
                null,
                null,
                false,
                successAnimVisible = false,
                btnSuccessVisible = false
            )
                .copy(
                    title = resourceManager.getString(R.string.kyc_info_id_expired_revoked_verificatio_title),
                    subtitle = resourceManager.getString(R.string.kyc_info_id_expired_revoked_verificatio_subtitle),
                    imageId = ImageSource.DrawableRes(R.drawable.ic_id_expired),
                    imageVisible = true,
                    subtitleVisible = true,
                    btnVerifyVisible = true,
                    btnWhyWeNeedThisVisible = true
                )

            /**
             * Values-only equality, matching NotVerified.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VerificationExpired) return false
                return values == other.values
            }

            override fun hashCode(): Int = values.hashCode()

            override fun toString(): String = "VerificationExpired(values=$values)"
        }

        /**
         * Built when kycInfo.verificationAvailable is false. It shows only a title and the
         * verification_needed image: no subtitle and every button hidden.
         */
        class VerificationNotAvailable(resourceManager: ResourceProvider) : ViewState {
            override val values: StateValues.BaseStateValues = StateValues.BaseStateValues(
                "",
                "",
                ImageSource.DrawableRes(R.drawable.ic_verification_failed),
                null,
                false,
                false,
                false,
                resourceManager.getString(R.string.kyc_required_verify_button),
                false,
                false,
                false,
                null,
                null,
                false,
                successAnimVisible = false,
                btnSuccessVisible = false
            )
                .copy(
                    title = resourceManager.getString(R.string.kyc_verification_not_available_for_country_title),
                    imageId = ImageSource.DrawableRes(R.drawable.verification_needed),
                    imageVisible = true,
                )

            /**
             * Values-only equality, matching the other hand-written states.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VerificationNotAvailable) return false
                return values == other.values
            }

            override fun hashCode(): Int = values.hashCode()

            override fun toString(): String = "VerificationNotAvailable(values=$values)"
        }
    }

}
