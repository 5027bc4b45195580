/*
 * Callback through which the fragment component performs injection.
 */
package app.quaneVex.auth;

public interface InjectedFragment {
    void inject();
}
