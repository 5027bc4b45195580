/*
 * Component contract that injects dependencies into a NeededDocumentsFragment instance.
 */
package app.ui.verification;

import com.galnobex.ui.payment.profileverification.neededdocuments.NeededDocumentsFragment;

public interface FragmentComponent {
    void inject(NeededDocumentsFragment fragment);
}
