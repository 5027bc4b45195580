/*
 * Interface that TopUpDialogBaseFragment casts its component to, to inject
 * BrivatecTutorialFragment.
 */
package app.topup.brivatec2;

public interface TopUpInjector {
    void inject(BrivatecTutorialFragment fragment);
}
