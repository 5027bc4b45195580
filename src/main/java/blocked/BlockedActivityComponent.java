/*
 * Contract that the blocked activity's generated component is cast to for member injection.
 */
package blocked;

import com.galnobex.ui.payment.blocked.view.BlockedActivity;

public abstract interface BlockedActivityComponent {

	abstract void injectBlockedActivity(BlockedActivity blockedActivity);
}
