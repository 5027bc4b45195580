package auth

import com.galnobex.mpsdk.api.io.MPSDKError

/** Outcome of a sign-up with a phone number; exactly one call is made per attempt. */
interface SignUpParams : com.galnobex.mpsdk.api.io.ErrorListener {
    fun onSuccess(userId: String)

    fun onPhoneIsUsed()

    fun onPhoneIneligible()

    fun onDigitizationFailed()

    fun onLowDeviceScore()

    fun onActivationServiceFailure()

    fun onOldAPIversion()

    override fun onError(error: MPSDKError)
}
