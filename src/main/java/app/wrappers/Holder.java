/*
 * Keeps one Source reference fixed at construction.
 */
package app.wrappers;

import app.sources.Source;

public final class Holder {

    public final Source delegate;

    public Holder(Source delegate) {
        this.delegate = delegate;
    }
}
