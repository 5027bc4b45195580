/*
 * InjectableFragment casts its generated component to this to inject PlanPreviewFragment.
 */
package app.hilt.fragment;

public interface FragmentInjector {
    void inject(PlanPreviewFragment fragment);
}
