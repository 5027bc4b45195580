/*
 * Injection entry point that ConsentFragmentBase casts its component to when the fragment
 * attaches.
 */
package app.businessaccount.verification;

import com.galnobex.business_account_verification.ui.BusinessAccountConsentFragment;

public abstract interface ConsentFragmentInjector
{
  public abstract void injectConsentFragment(BusinessAccountConsentFragment paramBusinessAccountConsentFragment);
}
