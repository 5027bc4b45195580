/*
 * Tap-to-pay screen that asks the user to tap on the POS. It gives its layout and screen name to
 * the layout fragment base, binds views with ButterKnife when the base hands over the inflated
 * view, and releases that binding when the view is destroyed.
 */
package app.quaneVex.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnobex.R;

public class TapFragment extends PaymentFragmentBase<Object> {
    public Unbinder unbinder;

    @Override // app.ui.LayoutFragment
    public final int getLayoutId() {
        return R.layout.fragment_tap_to_pay_tap;
    }

    @Override // app.ui.LayoutFragment
    public final String getScreenName() {
        return "tap_on_pos";
    }

    @Override // app.ui.LayoutFragment
    public final void bindViews(View inflatedView) {
        this.unbinder = ButterKnife.bind(this, inflatedView);
    }

    @Override // app.ui.LayoutFragment
    public final void onBaseCreate() {
        getArguments().getBoolean("has_re_enter_pin_extra", true);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        Unbinder unbinder = this.unbinder;
        // The unbinder is null if bindViews never ran, so unbinding is skipped then.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
