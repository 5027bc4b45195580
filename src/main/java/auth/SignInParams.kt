package auth

import app.status.CompletionStatus
import com.galnobex.mpsdk.api.io.MPSDKError

/** Outcome of a sign-in with phone number and PIN; exactly one call is made per attempt. */
interface SignInParams : com.galnobex.mpsdk.api.io.ErrorListener {
    fun onSuccess(signUpState: CompletionStatus, userId: String)

    fun onIncorrectPIN()

    fun onAccountLocked()

    /** The account is blocked for [delay] seconds. */
    fun onTemporaryDisabled(delay: Long)

    fun onDeviceLoginDisabled()

    fun onLoginDisabled()

    fun onDigitizationFailed()

    fun onLowDeviceScore()

    fun onActivationServiceFailure()

    fun onOldAPIversion()

    override fun onError(error: MPSDKError)
}
