/*
 * Implemented by the generated component; DradeBexBaseFragment casts to it to inject itself.
 */
package app.dradebex;

import com.galnobex.services.ui.DradeBexFragment;

public interface DradeBexInjector {
    void injectDradeBexFragment(DradeBexFragment fragment);
}
