/*
 * Component entry point that injects dependencies into a KYCStatusFragment.
 */
package app.kyc.ui;

import com.galnobex.kyc.status.ui.KYCStatusFragment;

public interface StatusFragmentInjector {
    void inject(KYCStatusFragment kycStatusFragment);
}
