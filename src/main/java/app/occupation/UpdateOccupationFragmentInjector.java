/*
 * Component contract that the Hilt base casts to when injecting UpdateOccupationFragment.
 */
package app.occupation;

import com.galnobex.occupation.update.ui.UpdateOccupationFragment;

  public interface UpdateOccupationFragmentInjector {
    abstract void injectUpdateOccupationFragment(UpdateOccupationFragment fragment);

}
