/*
 * Component contract that injects a BaseAuthorizationDialogFragment for HiltDialogFragment.
 */
package app.authdialog;

public interface DialogInjector
{

    public abstract void inject(BaseAuthorizationDialogFragment dialog);
}
