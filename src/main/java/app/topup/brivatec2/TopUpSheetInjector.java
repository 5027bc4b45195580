/*
 * Interface that TopUpStepBaseFragment casts its component to, to inject TutorialPageFragment.
 */
package app.topup.brivatec2;

public interface TopUpSheetInjector {
    void inject(TutorialPageFragment fragment);
}
