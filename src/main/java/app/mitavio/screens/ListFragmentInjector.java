package app.mitavio.screens;

import com.galnobex.kyc.pep.categories.ui.MitaVioListFragment;

/** Injects the Hilt dependencies of a {@link MitaVioListFragment}. */
public interface ListFragmentInjector {
  /**
   * Called at most once per fragment, on its first attach.
   */
  void injectListFragment(
      final MitaVioListFragment fragment);
}
