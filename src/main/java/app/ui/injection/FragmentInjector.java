/*
 * HiltBottomSheetFragment casts its generated component to this and calls inject with no argument.
 */
package app.ui.injection;

public interface FragmentInjector {
    void inject();
}
