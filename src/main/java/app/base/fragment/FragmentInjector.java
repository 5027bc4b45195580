/*
 * Single no-argument injection hook, obtained by casting the fragment component.
 */
package app.base.fragment;

public interface FragmentInjector {

    void inject();
}
