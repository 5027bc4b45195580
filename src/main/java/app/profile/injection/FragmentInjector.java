package app.profile.injection;

import com.galnobex.profile.ui.ProfileFragment;

/**
 * Injects the dependencies of a {@link ProfileFragment}.
 */
public interface FragmentInjector {
    /**
     * Called from the first onAttach of an InjectableFragment.
     */
    void injectProfileFragment(ProfileFragment profileFragment);
}
