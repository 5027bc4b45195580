/*
 * Each call to launch passes the held activity, as a LifecycleOwner, to m on the live data
 * supplied at construction.
 */
package kyc

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.livedata2.SingleEventMutableLiveData

internal class KycLauncherCoroutine(
    private val lifecycleOwnerLiveData: SingleEventMutableLiveData<LifecycleOwner>,
    private val activity: AppCompatActivity,
) {
    fun launch() {
        lifecycleOwnerLiveData.m(activity)
    }
}
