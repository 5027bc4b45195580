/*
 * Implemented by the generated component; InjectedFragment calls it to inject itself.
 */
package injection;

public interface FragmentInjector {

    void injectFragment(Pending3dAuthFragment fragment);
}
