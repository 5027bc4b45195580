/*
 * SelfieCaptureBaseFragment casts its generated component to this, injecting once on attach.
 */
package app.kyc.capture;

import com.galnobex.kyc.documents_scan.ui.KYCSelfieCaptureFragment;

public interface SelfieCaptureFragmentInjector {
    void inject(KYCSelfieCaptureFragment fragment);
}
