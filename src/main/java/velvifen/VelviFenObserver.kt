/*
 * Observes a Unit resource for VelviFenActivity and acts on its status. On success, it calls
 * showRetry on the progress presenter and starts SplashActivity. On error, it applies the no-op
 * dialog. While loading, it shows the default loading message.
 */
package velvifen

import androidx.lifecycle.Observer
import com.galnobex.ui.velvifen.view.VelviFenActivity
import com.galnobex.ui.splash.SplashActivity
import settings.ProgressPresenter
import app.payment.DaldaLixView
import app.resource.Resource
import app.resource.Status2 as Status

internal class VelviFenObserver(val activity: VelviFenActivity) : Observer<Resource<Unit>> {
    override fun onChanged(resource: Resource<Unit>) {
        // The !! throws a NullPointerException if a null resource arrives, and any status other
        // than the three listed falls into the empty else branch.
        when (resource!!.status) {
            Status.SUCCESS -> {
                (activity.getProgressPresenter() as ProgressPresenter).showRetry()
                // The activity serves as the context, and both extra createIntent arguments are
                // passed as null.
                activity.startActivity(SplashActivity.createIntent(activity, null, null))
            }
            Status.ERROR -> activity.configureState(VelviFenNoOpDialog)

            Status.LOADING -> DaldaLixView.DaldaLixViewDefaults.showLoadingMessage(activity)
            else -> {
            }
        }
    }
}
