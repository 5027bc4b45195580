/*
 * Fragment base that places every subclass screen in the tap2pay group.
 */
package app.quaneVex.auth;

import app.ui.LayoutFragment;

public abstract class PaymentFragmentBase<T> extends LayoutFragment {
    @Override // app.ui.LayoutFragment
    public final String getScreenGroup() {
        return "tap2pay";
    }
}
