/*
 * Declares the lifecycle and navigation hooks a KYC flow host implements, on top of publishing
 * KYCNavResult values through NavResultSource.
 */
package app.kyc.navigation

import android.os.Bundle
import com.galnobex.kyc.ui.KYCNavResult
import navigation.NavResultSource

interface KycNavCallbacks: NavResultSource<KYCNavResult> {
    fun onCreate(savedInstance: Bundle?)
    fun onSaveInstanceState(savedInstance: Bundle?)
    fun onClose()
    fun finishAndLaunchSupportChat()
    fun navigateWithResult(result: KYCNavResult)
}
