/*
 * Static wrappers: one queries a ContentResolver with a Bundle of query arguments and no
 * cancellation signal, and the other clears the decoded bitmap config on the decode options.
 */
package app.compat2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

public final class ApiCompat {
    public static Cursor queryWithBundle(ContentResolver contentResolver, Uri uri, String[] projection, Bundle bundle) {
        return contentResolver.query(uri, projection, bundle, null);
    }

    public static void resetOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
}
