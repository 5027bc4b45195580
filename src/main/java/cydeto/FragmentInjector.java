/*
 * Lets the generated component fill the injected fields of a GalvaRelSelectFragment instance.
 */
package cydeto;

import com.galnobex.kyc.pep.status.ui.GalvaRelSelectFragment;

public interface FragmentInjector {

    void inject(GalvaRelSelectFragment fragment);
}
