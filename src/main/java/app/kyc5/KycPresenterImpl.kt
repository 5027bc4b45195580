/*
 * Drives a step-by-step document capture. The address mode picks the ordered steps and the
 * document types to upload. advanceStep shows each step's instruction and moves stepIndex on, and
 * uploadDocument2 maps each captured file back to its step's document type and starts the upload.
 * DocumentUploadCallback and VerificationCallback write into the public fields here (uploadStatus,
 * activeUploads, uploadFailed, submitPending, verified). A Handler timeout and restartKyc turn any
 * failure into an error dialog whose retry button rewinds to the first step.
 */
package app.kyc5

import analytics.events.AnalyticsLogger
import analytics.events.EventDate
import analytics.events.KycVerificationAbandonedEvent
import analytics.events.KycVerificationFinishedEvent
import analytics.events.ResultStatus
import android.os.Handler
import android.text.TextUtils
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.transactions.domain.model.ErrorUtil
import country.Country
import documents.DocumentType
import documents.UploadErrorCallback
import app.either2.Either
import errors.ApiError
import errors.ConsumableResult
import kyc4.KycAddressPresenter.AddressType
import kyc2.KycInfoUseCase
import app.core.mvp.BasePresenter
import domain.profile.ProfileFlowProvider
import domain.profile.UserProfile
import app.wallet.PaymentModuleFactory
import java.io.File
import java.util.Locale

class KycPresenterImpl(
    view: KycView,
    val kycRepository: PaymentModuleFactory,
    val neededDocumentsMode: AddressType,
    val config: KycInfoUseCase,
    profileFlowProvider: ProfileFlowProvider
) : BasePresenter<KycView>(view), KycPresenter {

    /**
     * Holds the in-flight upload callback for each document type. An entry is replaced, and its
     * old callback marked canceled, when the same document is captured again. It is removed once
     * the upload finally succeeds or fails.
     */
    val activeUploads = HashMap<DocumentType, UploadErrorCallback>()
    /**
     * Holds the creation time of the latest capture for each step, sent with the abandoned event;
     * it stays null for a step never uploaded.
     */
    var frontDocument: EventDate? = null
    var backDocument: EventDate? = null
    var bankStatementDocument: EventDate? = null
    var selfieDocument: EventDate? = null
    /**
     * Fires when no scheduleTimeout call has reset it within TIMEOUT_PERIOD, and treats the flow
     * as failed.
     */
    val timeoutRunnable = Runnable {
        uploadFailed = true
        restartKyc()
    }
    /**
     * Integer share of 100 per step, e.g. 100 / 3 = 33 for BG and 100 / 5 = 20 for UK_OTHER_2.
     */
    val progressPerStep: Int
    /**
     * Set to true once a document's upload succeeds; when every entry is true, the flow moves on
     * to the verification request.
     */
    val uploadStatus = HashMap<DocumentType, Boolean>()
    var handler: Handler? = null
    /**
     * Holds the profile country name. It is set only in UK_OTHER_2 mode and stays null until the
     * profile arrives or after an error.
     */
    var countryCode: String? = null

    val steps: ArrayList<KycStep>
    val disposables = gj0.a_2()
    lateinit var documentsList: ArrayList<DocumentType>
    var backPressed = false
    /**
     * Stays set until the retry button is pressed. While set, it blocks new timeouts and the
     * verification request, and makes the last capture restart the flow at once.
     */
    var uploadFailed = false
    /**
     * Set once the last step's file is handed to upload. While set, back presses are swallowed and
     * a failed upload restarts the flow immediately.
     */
    var submitPending = false
    var verified = false
    /**
     * Index of the next step advanceStep will show, so the step on screen is stepIndex - 1.
     */
    var stepIndex = 0

    init {
        when (neededDocumentsMode) {
            AddressType.BG -> {
                steps = arrayListOf(KycStep.ID_FRONT, KycStep.ID_BACK, KycStep.SELFIE)
                documentsList = arrayListOf(DocumentType.ID_FRONT_BG, DocumentType.ID_BACK_BG, DocumentType.SELFIE)
                resetUploadStatus(documentsList)
            }
            AddressType.OTHER -> {
                steps = arrayListOf(KycStep.ID_FRONT, KycStep.ID_BACK, KycStep.BANK_STATEMENT, KycStep.SELFIE)
                documentsList = arrayListOf(DocumentType.ID_FRONT_OTHER, DocumentType.ID_BACK_OTHER,
                        DocumentType.UTILITY_BILL_OTHER, DocumentType.SELFIE)
                resetUploadStatus(documentsList)
            }
            AddressType.UK -> {
                steps = arrayListOf(KycStep.ID_FRONT, KycStep.ID_BACK, KycStep.BANK_STATEMENT, KycStep.SELFIE)
                documentsList = arrayListOf(DocumentType.ID_FRONT_UK, DocumentType.ID_BACK_UK,
                        DocumentType.UTILITY_BILL_UK, DocumentType.SELFIE)
                resetUploadStatus(documentsList)
            }
            // Here the KycStep at position 2 is UTILITY_BILL. Still, advanceStep and
            // uploadDocument2 treat position 2 as the bank statement and position 3 as the utility
            // bill, which matches the order of documentsList.
            AddressType.UK_OTHER_2 -> {
                steps = arrayListOf(KycStep.ID_FRONT, KycStep.ID_BACK, KycStep.UTILITY_BILL,
                        KycStep.BANK_STATEMENT, KycStep.SELFIE)
                documentsList = arrayListOf(DocumentType.ID_FRONT_UK_OTHER_2, DocumentType.ID_BACK_UK_OTHER_2,
                        DocumentType.BANK_STATEMENT_UK_OTHER_2, DocumentType.UTILITY_BILL_UK_OTHER_2, DocumentType.SELFIE)
                // the profile's country name decides which ID instruction is shown
                val countryObservable = oj0.h0_2(profileFlowProvider.observeProfile(true)) { either: Either<*, *> ->
                    when (either) {
                        is Either.Left -> either
                        is Either.Right -> Either.Right((either.value as UserProfile?)?.country?.name)
                    }
                }.x(fj0.a_2.a())
                val observer = oj0.n0_2(countryObservable) { throwable: Throwable ->
                    Either.Left(ErrorUtil.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null))
                }
                // Either outcome resets every status to false. On a Left the country is cleared,
                // so advanceStep falls back to the license instruction.
                disposables.a(observer.B({ data ->
                    if (data is Either.Right) {
                        countryCode = data.value
                        resetUploadStatus(documentsList)
                    }

                    if (data is Either.Left) {
                        ConsumableResult<ApiError<*>>()
                        val error = data.value as ApiError<*>
                        countryCode = null
                        resetUploadStatus(documentsList)
                    }
                }, oj0.f0_2.INSTANCE))
            }
        }
        progressPerStep = 100 / steps.size
    }

    override fun getProgress(): Int {
        return progressPerStep
    }

    override fun isVerified(): Boolean {
        return verified
    }

    override fun advanceStep() {
        // Past the last step only the index moves on and the screen stays unchanged. For example,
        // with 3 steps stepIndex 3 becomes 4, which uploadDocument2 reads as the capture of the
        // last step.
        if (stepIndex == steps.size) {
            stepIndex += 1
            return
        }
        val nextStep = steps[stepIndex]
        when (nextStep) {
            KycStep.ID_FRONT -> {
                var instruction = R.string.kycVideoDocumentIdInfo
                val image = R.drawable.kyc_id_front_frame
                when (neededDocumentsMode) {
                    AddressType.UK -> instruction = R.string.kycVideoDocumentIdUKInfo
                    // A null, empty, BG or GB country (upper-cased first, so "gb" matches) gets
                    // the license text; any other country keeps the generic ID text.
                    AddressType.UK_OTHER_2 -> if (TextUtils.isEmpty(countryCode) ||
                            countryCode?.uppercase(Locale.getDefault()) == Country.BG.name ||
                            countryCode?.uppercase(Locale.getDefault()) == Country.GB.name) {
                        instruction = R.string.kycVideoDocumentIdUKLicenseInfo
                    }
                    else -> {}
                }
                getAttachedView()?.showInstruction(instruction, image)
            }
            KycStep.ID_BACK -> {
                val image = R.drawable.kyc_id_back_frame
                when (neededDocumentsMode) {
                    AddressType.OTHER -> getAttachedView()?.showInstruction(R.string.kycVideoDocumentIdBackOtherInfo, image)
                    AddressType.UK -> getAttachedView()?.showInstruction(R.string.kycVideoDocumentIdBackUKInfo, image)
                    else -> getAttachedView()?.showInstruction(R.string.kycVideoDocumentIdBackInfo, image)
                }
            }
            KycStep.SELFIE -> getAttachedView()?.showSelfieInstructions()
            KycStep.UTILITY_BILL, KycStep.BANK_STATEMENT -> {
                var textRes = R.string.kycVideoDocumentStatementOtherInfo
                when (neededDocumentsMode) {
                    // Position 2 gets the bank statement text and any other position the utility
                    // bill text, matching uploadDocument2.
                    AddressType.UK_OTHER_2 -> if (stepIndex == 2) {
                        textRes = R.string.kycVideoDocumentStatementUKLicenseInfo
                    } else {
                        textRes = R.string.kycVideoDocumentUtilityBillUKInfo
                    }
                    else -> {}
                }
                getAttachedView()?.showInstructionText(textRes)
            }
            else -> {}
        }

        // A step reached by going back shows the back warning instead of the prompt; otherwise the
        // very first step shows neither.
        if (backPressed) {
            getAttachedView()?.showBackWarning()
        } else if (stepIndex > 0) {
            getAttachedView()?.showStepPrompt()
        }

        backPressed = false
        stepIndex += 1
    }

    override fun uploadDocument2(file: File) {
        var documentType = DocumentType.ID_FRONT_BG
        // the uploaded document belongs to the step two positions back
        val step = steps[if (stepIndex - 2 >= 0) stepIndex - 2 else 0]
        // For example, stepIndex 4 selects steps[2], while stepIndex 0 or 1 is clamped to
        // steps[0].
        when (step) {
            KycStep.ID_FRONT -> when (neededDocumentsMode) {
                AddressType.UK -> documentType = DocumentType.ID_FRONT_UK
                AddressType.OTHER -> documentType = DocumentType.ID_FRONT_OTHER
                AddressType.UK_OTHER_2 -> documentType = DocumentType.ID_FRONT_UK_OTHER_2
                else -> {}
            }
            KycStep.ID_BACK -> when (neededDocumentsMode) {
                AddressType.UK -> documentType = DocumentType.ID_BACK_UK
                AddressType.OTHER -> documentType = DocumentType.ID_BACK_OTHER
                AddressType.UK_OTHER_2 -> documentType = DocumentType.ID_BACK_UK_OTHER_2
                else -> documentType = DocumentType.ID_BACK_BG
            }
            KycStep.UTILITY_BILL, KycStep.BANK_STATEMENT -> when (neededDocumentsMode) {
                AddressType.UK -> documentType = DocumentType.UTILITY_BILL_UK
                AddressType.OTHER -> documentType = DocumentType.UTILITY_BILL_OTHER
                AddressType.UK_OTHER_2 -> documentType = if (stepIndex - 2 == 2) DocumentType.BANK_STATEMENT_UK_OTHER_2 else DocumentType.UTILITY_BILL_UK_OTHER_2
                else -> {}
            }
            KycStep.SELFIE -> documentType = DocumentType.SELFIE
            else -> {}
        }

        if (activeUploads.containsKey(documentType)) {
            // cancel previous upload with the same document type
            val activeUpload = activeUploads[documentType]
            if (activeUpload != null) {
                // Marking it canceled makes its callbacks return early, so a late result for the
                // old file cannot touch uploadStatus or activeUploads.
                activeUpload.isCanceled = true
            }
            activeUploads.remove(documentType)
        }

        val stepTimestamp = steps[if (stepIndex - 2 >= 0) stepIndex - 2 else 0]
        // UTILITY_BILL steps record no time, so in UK_OTHER_2 only position 3 sets
        // bankStatementDocument.
        when (stepTimestamp) {
            KycStep.ID_FRONT -> frontDocument = EventDate()
            KycStep.ID_BACK -> backDocument = EventDate()
            KycStep.BANK_STATEMENT -> bankStatementDocument = EventDate()
            KycStep.SELFIE -> selfieDocument = EventDate()
            else -> {}
        }

        val callback = DocumentUploadCallback(file, documentType, this)
        // Reset to false before the upload, so an earlier success for this type cannot count
        // towards completion.
        uploadStatus[documentType] = false
        activeUploads[documentType] = callback
        scheduleTimeout()
        kycRepository.getTransferModule().uploadDocument(file, documentType, callback)
        // if step is last advance to submitting view
        if (stepIndex - 2 == steps.size - 1) {
            // An earlier document already ran out of retries, so the flow restarts now rather than
            // waiting. Otherwise the later upload successes drive the verification request.
            if (uploadFailed) {
                restartKyc()
            } else {
                submitPending = true
                getAttachedView()?.showUploadsComplete()
            }
        }
    }

    override fun submitDocuments() {
        // Logs abandonment only when verification has not succeeded, with whichever capture times
        // exist.
        if (!verified) {
            AnalyticsLogger.logEvent(KycVerificationAbandonedEvent(frontDocument, backDocument,
                    bankStatementDocument, selfieDocument))
        }
    }

    override fun onBackPressed(): Boolean {
        backPressed = true
        if (submitPending) {
            return true
        }
        // Going back rewinds stepIndex by two and re-shows the previous step, a net move of one
        // step. For example, stepIndex 3 (step 2 on screen) becomes 1, then advanceStep shows step
        // 1 and leaves stepIndex at 2. At stepIndex 0 the press is only consumed. On the first
        // step, after a failure or once verified, it returns false for the caller to handle.
        if (stepIndex != 1 && !uploadFailed && !verified) {
            if (stepIndex > 1) {
                stepIndex -= 2
                advanceStep()
            }
            return true
        }
        return false
    }

    /**
     * Removing the pending timeout keeps it from restarting the flow after the screen is gone.
     */
    override fun onDestroy() {
        view = null
        disposables.d()
        handler?.removeCallbacks(timeoutRunnable)
    }

    /**
     * Does nothing once the flow has failed. Removing before posting keeps at most one timeout
     * pending and restarts its full period.
     */
    fun scheduleTimeout() {
        if (uploadFailed) {
            return
        }
        if (handler == null) {
            // Handler() binds to the calling thread's Looper, so the first call must come from a
            // thread that has one.
            handler = Handler()
        }
        handler?.removeCallbacks(timeoutRunnable)
        handler?.postDelayed(timeoutRunnable, TIMEOUT_PERIOD)
    }

    fun resetUploadStatus(arr: ArrayList<DocumentType>) {
        for (docType in arr) {
            uploadStatus[docType] = false
        }
    }

    /**
     * Clears submitPending first, so upload callbacks still in flight do not restart the flow
     * again before the last step is captured anew. The retry button then rewinds to the first
     * step, empties the upload map, resets every status and clears the failure and back flags
     * before showing step 0.
     */
    fun restartKyc() {
        submitPending = false
        // capture not completed results
        val app = GalnoBex.getAppContext()
        val logger = n9.k_2(app, null)
        if (!ea.a_2.b(logger)) {
            try {
                logger.d(null, "KYC Finished")
            } catch (e: Throwable) {
                ea.a_2.a(logger, e)
            }
        }
        AnalyticsLogger.logEvent(KycVerificationFinishedEvent(ResultStatus.ERROR))
        getAttachedView()?.showErrorWithRetry(object : DaldaLixDialogFragment.PrimaryButtonListener {
            override fun onButtonClick() {
                stepIndex = 0
                activeUploads.clear()
                resetUploadStatus(documentsList)
                uploadFailed = false
                backPressed = false
                getAttachedView()?.resetView()
                advanceStep()
            }
        })
    }

    enum class KycStep {
        ID_FRONT, ID_BACK, DRIVING_LICENSE_FRONT, DRIVING_LICENSE_BACK, BANK_STATEMENT, UTILITY_BILL, SELFIE
    }

    companion object {
        /**
         * Timeout passed to postDelayed in milliseconds, i.e. six minutes.
         */
        private const val TIMEOUT_PERIOD = 360000L
    }
}
