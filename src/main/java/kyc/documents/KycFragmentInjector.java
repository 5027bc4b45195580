/*
 * Injects dependencies into a KYCDocumentsNeededFragment; called once per instance from
 * KycFragmentBase.onAttach.
 */
package kyc.documents;

import com.galnobex.kyc.documents_needed.ui.KYCDocumentsNeededFragment;

public interface KycFragmentInjector {
        void inject(KYCDocumentsNeededFragment fragment);

}
