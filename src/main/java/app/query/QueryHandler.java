/*
 * AsyncQueryHandler subclass that only passes its ContentResolver to the base constructor.
 */
package app.query;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

public final class QueryHandler extends AsyncQueryHandler {
    public QueryHandler(ContentResolver cr) {
        super(cr);
    }
}
