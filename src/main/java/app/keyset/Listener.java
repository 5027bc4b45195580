/*
 * Callback interface with a single notifyChanged method and a nested, empty Token marker
 * interface.
 */
package app.keyset;

public interface Listener {

    public interface Token {
    }

    void notifyChanged();
}
