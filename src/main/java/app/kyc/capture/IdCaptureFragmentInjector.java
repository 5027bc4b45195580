/*
 * IdCaptureBaseFragment casts its generated component to this, injecting once on attach.
 */
package app.kyc.capture;

import com.galnobex.kyc.documents_scan.ui.KYCIDCaptureFragment;

public interface IdCaptureFragmentInjector {
    void inject(KYCIDCaptureFragment fragment);
}
