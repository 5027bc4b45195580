/*
 * Injects the BaseBlockedActivity it was created with, through BlockedActivityComponent, when that
 * activity's context becomes available.
 */
package blocked;

import android.content.Context;

import com.galnobex.ui.payment.blocked.view.BlockedActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the blocked activity the first time its context becomes available.
 */
public final class BlockedActivityContextListener implements OnContextAvailableListener {
	public final BaseBlockedActivity activity;

	public BlockedActivityContextListener(BaseBlockedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		BaseBlockedActivity activity = this.activity;
		// The flag lives on the activity, so later context callbacks skip injection, and the cast
		// requires the activity to be a BlockedActivity.
		if (!activity.injected) {
			activity.injected = true;
			((BlockedActivityComponent) activity.generatedComponent()).injectBlockedActivity((BlockedActivity) activity);
		}
	}
}
