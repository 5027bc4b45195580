/*
 * Component contract for member-injecting a KYCOccupationFragment from its Hilt base.
 */
package app.occupation;

import com.galnobex.occupation.update.ui.KYCOccupationFragment;

  public interface KycOccupationFragmentInjector {
    abstract void injectKycOccupationFragment(KYCOccupationFragment fragment);

}
