/*
 * DocumentCaptureBaseFragment casts its generated component to this, injecting once on attach.
 */
package app.kyc.capture;

import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureFragment;

public interface DocumentCaptureFragmentInjector {
    void inject(KYCDocumentCaptureFragment fragment);
}
