/*
 * Injection hook that PendingActivityListener casts the activity component to on the first
 * context.
 */
package app.businessaccount.verification;

public abstract interface PendingActivityInjector
{
  public abstract void injectPendingActivity();
}
