/*
 * Injection entry point that PendingFragmentBase casts its component to, called once per fragment
 * instance on the first attach.
 */
package app.businessaccount.verification;

import com.galnobex.business_account_verification.ui.BusinessAccountPendingRegistrationFragment;

public abstract interface PendingFragmentInjector
{
  public abstract void injectPendingFragment(BusinessAccountPendingRegistrationFragment paramBusinessAccountPendingRegistrationFragment);
}
