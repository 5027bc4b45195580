/*
 * Pairs a Source with a SourceHelper built from that same source; extra starts null and can be set
 * later.
 */
package app.wrappers;

import app.extras.Extra;
import app.sourcehelpers.SourceHelper;
import app.sources.Source;

public final class CompositeHolder {

    public interface Marker {
    }

    public final Source source;
    public final SourceHelper helper;
    public Extra extra;

    public CompositeHolder(Source source) {
        this.source = source;
        this.helper = new SourceHelper(source);
    }
}
