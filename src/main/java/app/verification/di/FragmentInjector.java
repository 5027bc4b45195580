/*
 * Contract that InjectableFragment casts its generated component to, in order to inject a
 * VerificationFragment.
 */
package app.verification.di;

import com.galnobex.ui.landing.verification.view.VerificationFragment;

public interface FragmentInjector {
    void inject(VerificationFragment verificationFragment);
}
