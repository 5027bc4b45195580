/*
 * Runs the host activity's one-time injection when its context becomes available. The first
 * callback sets the host's injected flag, gets the host's component as a TopUpBrivatecInjector,
 * and calls inject().
 */
package app.topup.brivatec2;

import android.content.Context;

import com.galnobex.ui.payment.top_up.brivatec.ui.TopUpBrivatecTutorialActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

@SuppressWarnings("RedundantCast")
public final class TopUpActivityContextListener implements OnContextAvailableListener {
    public final TopUpBaseActivity host;

    public TopUpActivityContextListener(TopUpBaseActivity host){
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before inject() runs, so a later context callback, or one that arrives
        // during injection, skips this block.
        if (!this.host.injected) {
            this.host.injected = true;
            TopUpBrivatecInjector injector = (TopUpBrivatecInjector) this.host.generatedComponent();
            // This cast throws unless the host is a TopUpBrivatecTutorialActivity.
            TopUpBrivatecTutorialActivity activity = (TopUpBrivatecTutorialActivity) this.host;
            injector.inject();
        }
    }
}
