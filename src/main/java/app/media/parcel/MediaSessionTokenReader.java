/*
 * Extracts a session token from a Bundle: the token Bundle sits under a fixed key and holds a
 * ParcelImpl under key "a", whose versioned parcel is returned. Any runtime failure, including a
 * null bundle, a value of the wrong type or the IllegalArgumentException thrown here, yields null.
 */
package app.media.parcel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public final class MediaSessionTokenReader {
    public static SessionToken fromBundle(Bundle bundle) {
        try {
            Bundle sessionTokenBundle = (Bundle) bundle.getParcelable("android.support.v4.media.session.SESSION_TOKEN2");
            if (sessionTokenBundle == null) {
                return null;
            }
            // The loader must be set before reading so the inner ParcelImpl can be unparcelled.
            sessionTokenBundle.setClassLoader(MediaSessionTokenReader.class.getClassLoader());
            Parcelable parcel = sessionTokenBundle.getParcelable("a");
            if (parcel instanceof ParcelImpl) {
                return ((ParcelImpl) parcel).getVersionedParcel();
            } else {
                throw new IllegalArgumentException("Invalid parcel");
            }
        } catch (RuntimeException e) {
            return null;
        }
    }
}
