/*
 * HiltAndroidFragment casts its generated component to this, then injects a CardPinDialogFragment
 * through it.
 */
package app.ui.fragment;

public interface FragmentComponent {
    void injectFragment(CardPinDialogFragment fragment);
}
