/*
 * Component interface with one member-injection method for VignetteDetailsFragment.
 */
package fragments2;

import com.galnobex.vignettes.details.ui.VignetteDetailsFragment;

public interface FragmentComponent {
    void inject(VignetteDetailsFragment f);
}
