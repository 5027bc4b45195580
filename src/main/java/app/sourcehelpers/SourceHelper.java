package app.sourcehelpers;

import app.sources.Source;

/** A helper built over one Source, kept as passed. */
public final class SourceHelper {

    public final Source source;

    public SourceHelper(Source source) {
        this.source = source;
    }
}
