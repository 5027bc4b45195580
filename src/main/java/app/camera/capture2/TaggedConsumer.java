/*
 * Another case-numbered consumer: the int given to the constructor picks the branch, and accept
 * casts the stored target and the incoming value to match it. Cases 1 to 3 pass the value straight
 * into a single call that also involves the target. The default case hands the a field of a
 * transition info to a FragmentManager.
 */
package app.camera.capture2;

import android.content.Intent;

import androidx.camera.core.o_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q_2;

import f0.w_2;
import f0.y0_2;

import app.camera.capture2.f_2;

import app.transition.a0_2;

public final class TaggedConsumer implements h4.a_2 {
    public final int caseId;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        int i = this.caseId;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ImageProxyHandler imageProxyHandler = (ImageProxyHandler) obj2;
                f_2 processingRequest = (f_2) obj;
                imageProxyHandler.getClass();
                b3.a_2.r();
                imageProxyHandler.getCaptureMode();
                throw null;
            case 1:
                // The roles are reversed in this case: the incoming argument receives the stored
                // target, instead of the target receiving the argument.
                w_2 observed = (w_2) obj2;
                ((y0_2.a_2) obj).a(observed);
                return;
            case 2:
                ((o3.b_2.a_2) obj2).b((o_2.f_2) obj);
                return;
            case 3:
                q_2.y3((q_2) obj2, (Intent) obj);
                return;
            default:
                FragmentManager fragmentManager = (FragmentManager) obj2;
                a0_2 info = (a0_2) obj;
                // r is called with info.a and false only when M() returns true; otherwise the info
                // is ignored.
                if (fragmentManager.M()) {
                    fragmentManager.r(info.a, false);
                    return;
                }
                return;
        }
    }

    public TaggedConsumer(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
