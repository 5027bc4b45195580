/*
 * A case-numbered consumer: the int given to the constructor picks a branch, and accept casts the
 * stored target and the incoming value to the types that branch expects. Pairing a case number
 * with the wrong target type therefore fails with ClassCastException. Case 1 looks up a value in a
 * u1_2 taken from the image proxy and requires that value to be a non-null Integer. Case 2
 * forwards both objects to d0_2.f. The last case hands a Configuration to a FragmentManager.
 */
package app.camera.capture2;

import android.content.res.Configuration;

import androidx.camera.core.impl.u1_2;
import androidx.camera.core.o_2;
import androidx.fragment.app.FragmentManager;

import f0.d0_2;

import java.util.Objects;

public final class TaggedConfigConsumer implements h4.a_2 {
    public final int caseId;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        int i = this.caseId;
        boolean z = false;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ImageCaptureController imageCaptureController = (ImageCaptureController) obj2;
                ImageCaptureController.ProcessingPacket processingPacket = (ImageCaptureController.ProcessingPacket) obj;
                imageCaptureController.getClass();
                processingPacket.getProcessingRequest().getClass();
                throw null;
            case 1:
                CaptureRequestHolder captureRequestHolder = (CaptureRequestHolder) obj2;
                androidx.camera.core.i_2 imageProxy = (androidx.camera.core.i_2) obj;
                captureRequestHolder.getClass();
                b3.a_2.r();
                // z starts false and becomes true only when the holder already has a request; it
                // is passed to b3.a_2.w as the second argument.
                if (captureRequestHolder.request != null) {
                    z = true;
                }
                b3.a_2.w(null, z);
                u1_2 bundle = imageProxy.R0().b();
                captureRequestHolder.request.getClass();
                Object tag = bundle.a(null);
                // A missing value throws NullPointerException here. A value of any type other than
                // Integer then fails the cast on the next line with ClassCastException.
                Objects.requireNonNull(tag);
                ((Integer) tag).intValue();
                captureRequestHolder.request.getClass();
                throw null;
            case 2:
                d0_2.f((d0_2) obj2, (o_2.f_2) obj);
                return;
            // Every caseId other than 0, 1 or 2, including negative ones, lands here.
            default:
                FragmentManager fragmentManager = (FragmentManager) obj2;
                Configuration configuration = (Configuration) obj;
                // h(false, configuration) runs only when M() returns true; otherwise the
                // configuration is dropped.
                if (fragmentManager.M()) {
                    fragmentManager.h(false, configuration);
                    return;
                }
                return;
        }
    }

    public TaggedConfigConsumer(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
