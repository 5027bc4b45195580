/*
 * The injector that BaseCydeTo casts its component to, so it can inject a PEPInfoFragment.
 */
package app.fragment;

import com.galnobex.kyc.pep.info.PEPInfoFragment;

public interface PepInfoInjector {
  void injectFragment(PEPInfoFragment fragment);
}
