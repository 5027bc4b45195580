package kycdocuments;

/** Injector of its screen; the app components implement it. */
public interface KycDocumentsFragmentInjector {
    void injectKYCDocumentsUploadFragment(com.galnobex.kyc.documents_upload.ui.KYCDocumentsUploadFragment fragment);
}
