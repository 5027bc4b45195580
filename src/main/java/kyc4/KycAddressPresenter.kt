/*
 * Presenter for the address-verification KYC flow. showGallery reads the profile country and sets
 * type and selectedCountry, and later steps depend on them. showCamera fetches the KYC status and,
 * on success, logs the start event and shows a summary for the current type. The first showReview
 * switches to a second-attempt state, and every later call shows a denied dialog instead.
 * Subscriptions are added to disposables, which onDestroy passes to d() after clearing the view.
 */
package kyc4

import android.content.Intent
import analytics.events.AnalyticsLogger
import analytics.events.KycVerificationStartedEvent
import analytics.events.KycVerificationType
import analytics.events.MoreTab
import app.core.mvp.BasePresenter
import app.payment.NoOpLoadingConfigurer
import app.either2.Either
import app.ui.verification.PhotoView2
import app.ui.verification.VerificationView
import app.wallet.flow.SupportChatRepository
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import domain.profile.ProfileFlowProvider
import domain.profile.UserProfile
import errors.ErrorHandler
import geo.Country
import kyc2.KycRepository
import java.util.Locale
import java.util.concurrent.TimeUnit

class KycAddressPresenter(
    view: VerificationView,
    startedFrom: MoreTab,
    val stateSource: KycRepository,
    val dataSource: SupportChatRepository,
    val countryRepository: ProfileFlowProvider,
) : BasePresenter<VerificationView>(view), PhotoView2 {
    /**
     * Set to true by the first showReview. After that, showReview shows the denied dialog and
     * showRetake shows the second dialog message.
     */
    var kycDenied: Boolean = false
    /**
     * Set only after the camera permission is denied with no rationale. onBackPressed consumes one
     * back press and then clears it.
     */
    var closeOnBackPending: Boolean = false
    val disposables: gj0.a_2 = gj0.a_2()
    /**
     * Stays OTHER until showGallery finds a profile country. showCamera passes the current value
     * to showSummary.
     */
    var type: AddressType = AddressType.OTHER
    /**
     * Null until showGallery or showReview sets it. showCamera logs the start event only when it
     * is non-null.
     */
    var selectedCountry: KycVerificationType? = null

    /**
     * BG, UK and OTHER come from the profile country. UK_OTHER_2 is set only by showReview for the
     * second attempt.
     */
    enum class AddressType {
        BG,
        UK,
        UK_OTHER_2,
        OTHER
    }

    override fun showCamera() {
        val delayed = stateSource.fetchKycStatus().d(300L, TimeUnit.MILLISECONDS).f(fj0.a_2.a())
        val withLoading = sj0.f_2(delayed) { _: gj0.b_2 ->
            currentView()?.showMessage(R.string.payment_loading_message)
        }
        val observer = mj0.f_2({ either: Either<*, *> ->
            if (either is Either.Right) {
                currentView()?.hideLoading()
                val country = selectedCountry
                if (country != null) {
                    // The event is logged only if a country was already picked, for example by
                    // showGallery.
                    AnalyticsLogger.logEvent(KycVerificationStartedEvent(country))
                }
                // The summary uses whatever type is current, so after showReview it is UK_OTHER_2.
                currentView()?.showSummary(type)
            }
            if (either is Either.Left) {
                ErrorHandler<Any?>()
                currentView()?.configureState(NoOpLoadingConfigurer)
            }
        }, kj0.a_2.e)
        withLoading.a(observer)
        disposables.a(observer)
    }

    override fun showGallery() {
        val profile = countryRepository.observeProfile().x(fj0.a_2.a())
        // Errors are turned into a Left value instead of terminating the stream
        val withFallback = oj0.n0_2(profile) { throwable: Throwable ->
            Either.Left(PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null))
        }
        val subscribe = withFallback.B({ either: Either<*, *> ->
            if (either is Either.Right) {
                val userProfile = either.value as UserProfile?
                val countryName = userProfile?.country?.name
                // A profile with no country name leaves type, selectedCountry and the view
                // unchanged.
                if (countryName != null) {
                    // The uppercased name is compared with enum constant names. For example, "gb"
                    // becomes "GB", matches Country.GB, and gives UK1 with AddressType.UK.
                    if (countryName.uppercase(Locale.getDefault()) == Country.BG.name) {
                        this.selectedCountry = KycVerificationType.BG
                        this.type = AddressType.BG
                        currentView()?.showSubmit()
                    } else if (countryName.uppercase(Locale.getDefault()) == Country.GB.name) {
                        this.selectedCountry = KycVerificationType.UK1
                        this.type = AddressType.UK
                        currentView()?.showMessage()
                    } else {
                        this.selectedCountry = KycVerificationType.OTHER
                        this.type = AddressType.OTHER
                        currentView()?.showAttachments()
                    }
                }
            }
        }, oj0.f0_2.INSTANCE)
        disposables.a(subscribe)
    }

    override fun dismiss() {
        val stream = dataSource.createUserStateStream().f(fj0.a_2.a())
        val observer = mj0.f_2({ either: Either<*, *> ->
            if (either is Either.Right) {
                // Only Right values act; a Left value is ignored.
                currentView()?.showLoader()
            }
        }, kj0.a_2.e)
        stream.a(observer)
        disposables.a(observer)
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 4 is handled; resultCode and data are not read.
        if (requestCode == 4) {
            currentView()?.showDocuments()
        }
    }

    override fun showReview() {
        if (kycDenied) {
            currentView()?.setFields(R.drawable.ic_error_generic, R.string.matchingAddressesKycDeniedTitle,
                R.string.matchingAddressesKycDeniedSubtitle, R.string.try_again, R.string.global_btn_contact_support,
                DaldaLixDialogFragment.PrimaryButtonListener {
                    currentView()?.hideLoader()
                }, DaldaLixDialogFragment.SecondaryButtonListener {
                    currentView()?.hideDocuments()
                })
            return
        }
        kycDenied = true
        // For example, a type of OTHER gives OTHER2, while BG or UK gives UK2. This is computed
        // before type is overwritten just below.
        selectedCountry =
            if (type == AddressType.OTHER) KycVerificationType.OTHER2 else KycVerificationType.UK2
        type = AddressType.UK_OTHER_2
        currentView()?.showDocumentList(
            selectedCountry!!
        )
    }

    override fun showPreview() {
        currentView()?.showDocuments()
    }

    override fun onBackPressed(): Boolean {
        // Returning false leaves back handling to the caller unless the permission dialog is
        // pending.
        if (!closeOnBackPending) {
            return false
        }
        currentView()?.hideLoader()
        closeOnBackPending = false
        return true
    }

    override fun onDestroy() {
        view = null
        disposables.d()
    }

    override fun onPermissionResult(grantResults: IntArray, requestCode: Int, shouldShowRequestPermissionRationale: Boolean) {
        if (requestCode == 2) {
            // 0 is Android's PERMISSION_GRANTED. An empty grantResults array counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                showRetake()
            } else if (shouldShowRequestPermissionRationale) {
                // On a denial where a rationale can still be shown, a card is shown. A denial
                // without one gets the settings dialog below.
                currentView()?.showCard()
            } else {
                currentView()?.configureState { it.run {
                    setPrimaryMessageRes(R.string.dontAskAgainCameraAccessTitle)
                    setSecondaryMessageRes(R.string.dontAskAgainCameraAccessSubtitle)
                    setImageRes(R.drawable.ic_camera_off)
                    setPrimaryButtonTextRes(R.string.settings)
                    primaryListener = DaldaLixDialogFragment.PrimaryButtonListener {
                        currentView()?.showSuccess()
                    }
                    setSecondaryButtonTextRes(R.string.cancel)
                    secondaryListener = DaldaLixDialogFragment.SecondaryButtonListener {
                        currentView()?.hideLoading()
                    }
                } }
                // After this, the next back press hides the loader and is consumed instead of
                // leaving the screen.
                closeOnBackPending = true
            }
        }
    }

    override fun showRetake() {
        // If kycDenied, the second message is shown. Otherwise a BG address goes straight to
        // showCamera, and every other type gets the first message.
        if (kycDenied || type == AddressType.BG) {
            if (kycDenied) {
                currentView()?.setStep(R.string.matchingAddressesKycDialogMessageSecond)
            } else {
                kycDenied = false
                showCamera()
            }
        } else {
            currentView()?.setStep(R.string.matchingAddressesKycDialogMessage)
        }
    }
}
