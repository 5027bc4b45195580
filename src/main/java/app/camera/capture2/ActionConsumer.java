/*
 * One consumer class serves several unrelated callbacks. The constructor stores a case number and
 * a target object, and accept casts both the target and its argument to the types that number
 * expects. Case 1 closes the stored ParcelFileDescriptor when a Uri arrives and does not use the
 * Uri. Any number other than 0 and 1 treats the target as a FragmentManager and the argument as an
 * Integer.
 */
package app.camera.capture2;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.fragment.app.FragmentManager;

import java.io.IOException;

import app.callbacks5.g0_2;

import app.camera.capture2.f_2;

public final class ActionConsumer implements h4.a_2 {
    public final int caseId;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        int i = this.caseId;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                CaptureRequestHolder captureRequestHolder = (CaptureRequestHolder) obj2;
                f_2 processingRequest = (f_2) obj;
                captureRequestHolder.getClass();
                b3.a_2.r();
                processingRequest.getClass();
                throw null;
            case 1:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj2;
                Uri uri = (Uri) obj;
                try {
                    parcelFileDescriptor.close();
                    return;
                } catch (IOException e) {
                    // A close failure is not rethrown: the IOException is dropped, g0_2.b gets the
                    // tag "Recorder", and accept returns normally.
                    g0_2.b("Recorder");
                    return;
                }
            default:
                FragmentManager fragmentManager = (FragmentManager) obj2;
                Integer num = (Integer) obj;
                // Both conditions must hold. For example, with caseId 2 and an Integer of 80,
                // l(false) runs only if M() also returns true; any other Integer does nothing.
                if (fragmentManager.M() && num.intValue() == 80) {
                    fragmentManager.l(false);
                    return;
                }
                return;
        }
    }

    public ActionConsumer(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
