package app.mitavio.screens;

import com.galnobex.kyc.pep.categories.ui.MitaVioSelectionListFragment;

/** Injects the Hilt dependencies of a {@link MitaVioSelectionListFragment}. */
public interface SelectionListFragmentInjector {
    /**
     * Called at most once per fragment, on its first attach.
     */
    void injectSelectionListFragment(final MitaVioSelectionListFragment fragment);
}
