/*
 * Holds the KYC screen state as LiveData and fills it from a KYCInfo through the companion
 * extension applyKycInfo, which the result handlers call with successful results. Each mutable
 * field is private and exposed read-only, so only this class and its companion write them. Message
 * text is looked up through the delegated ResourceProvider.
 */
package kyc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata3.LatestValueLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import kyc2.KycDefaultsUseCase
import kyc2.KycInfoUseCase

/**
 * Both use cases are public and not read inside this class; kycUseCase may be null.
 */
class KycViewModel(
    private val resourceManager: ResourceProvider,
    val getKycStatusUseCase: KycInfoUseCase,
    val kycUseCase: KycDefaultsUseCase?
) : BaseViewModel(), ResourceProvider by resourceManager {
    private val mutableActionEnabled = MutableLiveData<Boolean>()
    val actionEnabled: LiveData<Boolean>
        get() = mutableActionEnabled

    private val mutableIcon = MutableLiveData<Int>()
    val icon: LiveData<Int>
        get() = mutableIcon

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String>
        get() = mutableMessage

    private val mutableTextVisible = MutableLiveData<Boolean>()
    val textVisible: LiveData<Boolean>
        get() = mutableTextVisible

    /**
     * Exposed as LatestValueLiveData itself rather than as plain LiveData, so callers see its own
     * type.
     */
    private val mutableNavigation = LatestValueLiveData<Unit>()
    val navigation: LatestValueLiveData<Unit>
        get() = mutableNavigation

    private val mutableStatus = MutableLiveData<KYCStatus>()
    val status: LiveData<KYCStatus>
        get() = mutableStatus

    companion object {
        /**
         * Declared as an extension inside the companion so outside handlers can reach the private
         * LiveData fields; setValue must run on the main thread.
         */
        fun KycViewModel.applyKycInfo(kycInfo: KYCInfo) {
            // Status is always published first, even for statuses that the when below leaves
            // unhandled.
            mutableStatus.setValue(kycInfo.status)
            when (kycInfo.status) {
                KYCStatus.NOT_VERIFIED -> {
                    mutableActionEnabled.setValue(true)
                    mutableIcon.setValue(R.drawable.ic_more_not_verified)
                    mutableTextVisible.setValue(true)
                    mutableMessage.setValue(getValue(R.string.kyc_info_not_verified))
                }
                KYCStatus.VERIFICATION_REQUESTED -> {
                    mutableActionEnabled.setValue(true)
                    mutableIcon.setValue(R.drawable.ic_pending_user)
                    mutableMessage.setValue(getValue(R.string.kyc_info_pending_verification))
                    mutableTextVisible.setValue(true)
                }
                // Failed and expired show the same icon and message as not verified.
                KYCStatus.VERIFICATION_FAILED -> {
                    mutableActionEnabled.setValue(true)
                    mutableIcon.setValue(R.drawable.ic_more_not_verified)
                    mutableTextVisible.setValue(true)
                    mutableMessage.setValue(getValue(R.string.kyc_info_not_verified))
                }
                KYCStatus.VERIFICATION_EXPIRED -> {
                    mutableActionEnabled.setValue(true)
                    mutableIcon.setValue(R.drawable.ic_more_not_verified)
                    mutableTextVisible.setValue(true)
                    mutableMessage.setValue(getValue(R.string.kyc_info_not_verified))
                }
                // Verified leaves icon and message at their previous values and only disables the
                // action and hides the text.
                KYCStatus.VERIFIED -> {
                    mutableActionEnabled.setValue(false)
                    mutableTextVisible.setValue(false)
                }
                else -> {}
            }
        }
    }
}
