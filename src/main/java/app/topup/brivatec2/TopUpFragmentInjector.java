/*
 * Interface that TopUpBaseFragment casts its component to, to inject TopUpBrivatecFragment.
 */
package app.topup.brivatec2;

public interface TopUpFragmentInjector {
    void inject(TopUpBrivatecFragment fragment);
}
